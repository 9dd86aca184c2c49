package app.history

import java.net.Inet4Address
import java.net.InetAddress
import okhttp3.Dns

// Prefers IPv4 addresses and falls back to the full system lookup when there are none
internal class Ipv4DnsResolver : Dns {
    override fun lookup(hostname: String): List<InetAddress> {
        // The system lookup's IPv4 results are kept in their original order.
        val actualResult = Dns.SYSTEM.lookup(hostname)
        val addresses = mutableListOf<InetAddress>()
        for (addr in actualResult) {
            if (addr is Inet4Address) {
                addresses.add(addr)
            }
        }
        // With no IPv4 result the lookup runs a second time, and its full result is returned.
        return if (addresses.isEmpty()) Dns.SYSTEM.lookup(hostname) else addresses
    }

}
