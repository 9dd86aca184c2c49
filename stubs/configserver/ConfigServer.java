// Stand-in for the remote config server (its address is not in the tree): it serves, on 127.0.0.1 only, the JSON
// it is given, at any path. Started by tests and by the runner (README); the app finds it through the manifest's
// meta-data "remoteConfigUrl".
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class ConfigServer implements Closeable {
    private final HttpServer server;

    /** Port 0 takes a free port; url() tells which. */
    public ConfigServer(int port, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/config.json";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** ConfigServer PORT FILE: serves FILE until stopped. */
    public static void main(String[] args) throws IOException {
        System.out.println(new ConfigServer(Integer.parseInt(args[0]),
                new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8)).url());
    }
}
