package app.history

import java.net.Inet4Address
import java.net.InetAddress

// Prefers IPv4 addresses and falls back to the full system lookup when there are none
internal class Ipv4DnsResolver : q.t_2 {
    override fun a(hostname: String): List<InetAddress> {
        // The system lookup's IPv4 results are kept in their original order.
        val actualResult = q.t_2.a.a(hostname)
        val addresses = mutableListOf<InetAddress>()
        for (addr in actualResult) {
            if (addr is Inet4Address) {
                addresses.add(addr)
            }
        }
        // With no IPv4 result the lookup runs a second time, and its full result is returned.
        return if (addresses.isEmpty()) q.t_2.a.a(hostname) else addresses
    }

}
