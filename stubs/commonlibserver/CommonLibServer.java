// Stand-in for the company server of the company library (its hosts are placeholders in the tree): on 127.0.0.1
// only, it answers the endpoints the library calls from the config and announcements it is given, and records the
// action logs and UTM posts it receives. Started by tests and by hand (README); the app finds it through the setting
// app.config.Server (the system property "commonlib.server").
package commonlibserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CommonLibServer implements Closeable {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    /** JSON text of getconfig's answer */
    public volatile String config = "{}";
    /** JSON text of the announcement getiaa answers with; none when null */
    public volatile String iaa;
    /** JSON texts of the announcements getiaa/{id} answers with */
    public final Map<Integer, String> iaaById = new ConcurrentHashMap<>();
    public final List<String> actionLogs = new CopyOnWriteArrayList<>();
    public final List<String> utmPosts = new CopyOnWriteArrayList<>();
    public final List<String> paths = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    /** Port 0 takes a free port; url() tells which. */
    public CommonLibServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** The base URL, the value of the setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        paths.add(path);
        String json = null;
        byte[] out = null;
        String type = "application/json";
        if (path.equals("/prod/client/getconfig")) {
            json = config;
        } else if (path.equals("/prod/client/getiaa")) {
            json = iaa == null ? "{}" : "{\"iaa\":" + iaa + "}";
        } else if (path.matches("/prod/client/getiaa/\\d+")) {
            json = iaaById.get(Integer.parseInt(path.substring(path.lastIndexOf('/') + 1)));
        } else if (path.equals("/prod/iaastatistics/actionlog")) {
            actionLogs.add(body);
            json = "\"send\"";
        } else if (path.equals("/prod/client/register")) {
            json = "{\"success\":true}";
        } else if (path.equals("/prod/client/fillutminfo")) {
            utmPosts.add(body);
            json = "{}";
        } else if (path.startsWith("/acps2/")) {
            json = "{}";
        } else if (path.endsWith(".png")) {
            out = PNG;
            type = "image/png";
        } else if (path.endsWith(".html")) {
            out = "<html><body>announcement</body></html>".getBytes(StandardCharsets.UTF_8);
            type = "text/html";
        }
        if (json != null) out = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            if (out != null) stream.write(out);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** CommonLibServer PORT [CONFIG_FILE [IAA_FILE]]: serves until stopped. */
    public static void main(String[] args) throws IOException {
        CommonLibServer server = new CommonLibServer(Integer.parseInt(args[0]));
        if (args.length > 1) server.config = new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8);
        if (args.length > 2) server.iaa = new String(Files.readAllBytes(Paths.get(args[2])), StandardCharsets.UTF_8);
        System.out.println(server.url());
    }
}
