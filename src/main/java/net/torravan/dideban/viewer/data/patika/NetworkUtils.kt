/*
 * Holds the UDP helpers for setting up a direct peer link: asking a relay for the socket's public
 * address, listing local IPv4 addresses, checking endpoint strings, and trading probes with
 * candidate peers until one answers. getPublicAddress and discoverPeer both read replies on a
 * socket owned by the caller. Each drops any datagram whose session id differs from the one it
 * sent.
 */
package net.torravan.dideban.viewer.data.patika

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.NetworkInterface
import java.net.SocketTimeoutException
import java.security.MessageDigest

object NetworkUtils {
    /**
     * The thread starts at once. As a daemon it won't keep the JVM alive once the other threads
     * end.
     */
    fun startDaemonThread(name: String, runnable: () -> Unit) {
        Thread({ runnable() }, name).apply {
            isDaemon = true
            start()
        }
    }

    /**
     * Sends up to four requests, each followed by a 400 ms listening window, and returns the first
     * matching reply as "a.b.c.d:port". It returns null if no IPv4 relay address resolves or if
     * every window passes without a match. Timeouts from receive only restart the wait, so each
     * window ends only by the clock.
     */
    fun getPublicAddress(socket: DatagramSocket, relayHost: String): String? {
        val address = InetAddress.getAllByName(relayHost).firstOrNull { it is Inet4Address }
            ?: return null
        val server = InetSocketAddress(address, 3478)
        // A fresh random id per call lets replies to this call be told apart from stale or foreign
        // datagrams.
        val sessionId = ByteArray(12).also(Globals.random::nextBytes)
        // Request: "PTKE" followed by the 12-byte session id, zero-padded to 48 bytes
        val reservePacket = ByteArray(48)
        "PTKE".toByteArray().copyInto(reservePacket)
        sessionId.copyInto(reservePacket, 4)
        val response = ByteArray(64)

        repeat(4) {
            socket.send(DatagramPacket(reservePacket, reservePacket.size, server))
            val deadline = System.currentTimeMillis() + 400L
            while (System.currentTimeMillis() < deadline) {
                val packet = DatagramPacket(response, response.size)
                try {
                    socket.receive(packet)
                } catch (_: SocketTimeoutException) {
                    continue
                }
                // Response: "PTKR", session id, address family, 2-byte port, IPv4 address
                if (packet.length < 35) continue
                if (String(response, 0, 4, Charsets.US_ASCII) != "PTKR") continue
                val responseSession = response.copyOfRange(4, 16)
                if (!responseSession.contentEquals(sessionId)) continue
                val family = response[16]
                if (family.toInt() != 4) continue
                // The port is big-endian. Masking with 0xFF stops sign extension, so bytes 0x1F
                // and 0x90 give 8080.
                val port = ((response[17].toInt() and 0xFF) shl 8) or
                    (response[18].toInt() and 0xFF)
                val addr = InetAddress.getByAddress(
                    response.copyOfRange(19, 23)
                ).hostAddress
                return "$addr:$port"
            }
        }
        return null
    }

    /**
     * Only interfaces that are up and not loopback count. Any failure while listing them yields an
     * empty list instead of an exception.
     */
    fun getLocalIpv4Addresses(): List<String> = runCatching {
        NetworkInterface.getNetworkInterfaces().toList()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .filterIsInstance<Inet4Address>()
            .map { it.hostAddress!! }
    }.getOrDefault(emptyList())

    fun parseEndpoint(raw: String): InetSocketAddress? {
        val match = Globals.endpointParser.matchEntire(raw) ?: return null
        val (rawAddress, rawPort) = match.destructured
        val port = rawPort.toInt().takeIf { it in 1..65535 } ?: return null
        val firstOctet = rawAddress.substringBefore('.').toInt()
        if (firstOctet == 0 || firstOctet == 127 || firstOctet >= 224) return null
        return runCatching {
            InetSocketAddress(InetAddress.getByName(rawAddress), port)
        }.getOrNull()
    }

    /**
     * Re-sends the probe to every seed every 150 ms for up to 8 s, listening between sends. It
     * returns the first sender of a probe or reply that carries the same session id, or null once
     * time runs out.
     */
    fun discoverPeer(socket: DatagramSocket, sessionId: ByteArray, seeds: List<InetSocketAddress>): InetSocketAddress? {
        // Packets are a 1-byte type (1 = probe, 2 = reply) followed by the 8-byte session id
        val probe = ByteArray(9)
        probe[0] = 1
        sessionId.copyInto(probe, 1)
        val reply = ByteArray(9)
        reply[0] = 2
        sessionId.copyInto(reply, 1)
        val buffer = ByteArray(2048)
        // The short timeout keeps the loop coming back to the send schedule. It stays set on the
        // socket after return.
        socket.soTimeout = 50
        val deadline = System.currentTimeMillis() + 8000L
        var nextProbe = 0L
        while (System.currentTimeMillis() < deadline) {
            val now = System.currentTimeMillis()
            if (now >= nextProbe) {
                // A failed send to one seed is ignored, so the remaining seeds are still probed.
                seeds.forEach { runCatching { socket.send(DatagramPacket(probe, probe.size, it)) } }
                nextProbe = now + 150L
            }

            val packet = DatagramPacket(buffer, buffer.size)
            try {
                socket.receive(packet)
            } catch (_: SocketTimeoutException) {
                continue
            }
            if (packet.length < 9) continue
            val packetSession = buffer.copyOfRange(1, 9)
            // isEqual's running time doesn't depend on where the bytes differ.
            if (!MessageDigest.isEqual(packetSession, sessionId)) continue
            val peer = packet.socketAddress as InetSocketAddress
            // A probe is answered with a reply, so its sender learns this endpoint too.
            if (buffer[0] == 1.toByte()) {
                runCatching { socket.send(DatagramPacket(reply, reply.size, peer)) }
            }
            if (buffer[0] == 1.toByte() || buffer[0] == 2.toByte()) {
                // A last probe goes to the peer, whose own loop accepts it as a match in the same
                // way.
                runCatching { socket.send(DatagramPacket(probe, probe.size, peer)) }
                return peer
            }
        }
        return null
    }
}
