/*
 * Turns a UDP socket already aimed at a peer into a link that carries many local TCP connections.
 * Each datagram holds a type byte and the session token. receiveLoop drops datagrams without the
 * token, answers PUNCH and PING, and routes KCP and CLOSE frames to streams by conv id. acceptLoop
 * creates a P2pStream for each loopback connection, and runKeepAlive pings and ticks every stream
 * about every 10 ms. Each loop calls close when it ends, and close disposes all streams, which
 * brings down the others.
 */
package net.torravan.dideban.viewer.data.patika

import java.io.Closeable
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.SocketTimeoutException
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

// One live P2P device link. While it is open:
//  • a receive loop handles every inbound UDP datagram (KCP segments + control frames);
//  • a keep-alive loop pings the peer, drives each stream's KCP updates and watches for a silent path;
//  • a local TCP server accepts connections and pipes each through its own Kcp conversation.
// `isAlive` turns false once the path dies.
class P2pTunnel(
    private val socket: DatagramSocket,
    private val token: ByteArray,
    private val remote: InetSocketAddress,
    internal val log: (String) -> Unit,
) : Closeable {
    /**
     * Bound only to loopback on an OS-chosen port (0), which callers read through localPort.
     */
    private val server = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
    internal val streams = ConcurrentHashMap<Int, P2pStream>()
    /**
     * Conv ids start at 1 and increase by one per accepted connection.
     */
    private val nextConv = AtomicInteger(1)
    /**
     * Refreshed by any datagram carrying the token, whatever its type, so the peer's PONG replies
     * keep isAlive true.
     */
    @Volatile private var lastInbound = System.currentTimeMillis()
    @Volatile private var closed = false
    private val started = System.currentTimeMillis()

    val localPort: Int get() = server.localPort

    // True while the peer has been heard from recently.
    val isAlive: Boolean
        get() = !closed && (System.currentTimeMillis() - lastInbound < DEAD_AFTER_MS)

    // Sends one datagram: [type][token][payload].
    fun sendPacket(type: Byte, payload: ByteArray = EMPTY, len: Int = payload.size) {
        // For example, a 100-byte KCP segment becomes a 109-byte datagram: type at 0, token at
        // 1..8, payload from 9. token must hold at least TOKEN bytes.
        val buf = ByteArray(P2pTunnel.HEADER + len)
        buf[0] = type
        System.arraycopy(token, 0, buf, 1, P2pTunnel.TOKEN)
        System.arraycopy(payload, 0, buf, P2pTunnel.HEADER, len)
        try {
            socket.send(DatagramPacket(buf, buf.size, remote))
        } catch (_: IOException) {
            // A failed send is ignored.
        }
    }

    override fun close() {
        // Closing both sockets makes the blocked receive and accept calls throw IOException, which
        // ends receiveLoop and acceptLoop.
        if (closed) return
        closed = true
        try {
            server.close()
        } catch (_: Throwable) {
        }
        try {
            socket.close()
        } catch (_: Throwable) {
        }
        // Each dispose queues the stream's end marker and closes its TCP socket, stopping its two
        // pump threads.
        streams.values.forEach { it.dispose() }
        streams.clear()
    }

    companion object {
        const val PUNCH: Byte = 1
        const val PUNCH_ACK: Byte = 2
        const val KCP: Byte = 3
        const val CLOSE: Byte = 4
        const val PING: Byte = 5
        const val PONG: Byte = 6
        const val TOKEN = 8
        /**
         * One type byte plus TOKEN token bytes gives the 9-byte header.
         */
        const val HEADER = 9
        const val MTU = 1200
        internal const val MAX_WAIT_SND = 1024
        private const val DEAD_AFTER_MS = 8000L
        private const val PING_EVERY_MS = 2000L
        private const val PUNCH_WINDOW_MS = 8000L

        // An IPv4 "host:port" candidate.
        private val CANDIDATE = Regex("^(\\d{1,3}(?:\\.\\d{1,3}){3}):(\\d{1,5})$")
        internal val EMPTY = ByteArray(0)
        private val random = SecureRandom()

        // Runs `body` on a named background thread.
        internal fun startDaemonThread(name: String, body: () -> Unit) {
            thread(isDaemon = true, name = name, block = body)
        }

        // Keep-alive loop: pings the peer, drives each stream's KCP updates, and closes the tunnel
        // once nothing has been heard from the peer for too long.
        internal fun runKeepAlive(tunnel: P2pTunnel) {
            // Starting at 0 makes the first pass ping at once.
            var nextPing = 0L
            while (!tunnel.closed) {
                val now = System.currentTimeMillis()
                // For example, with the last datagram at t=10000 ms, the gap at t=18001 is 8001 >
                // 8000 and the loop stops.
                if (now - tunnel.lastInbound > P2pTunnel.DEAD_AFTER_MS) {
                    tunnel.log("P2P path silent for 8 s; back to the cloud")
                    break
                }
                if (now >= nextPing) {
                    tunnel.sendPacket(P2pTunnel.PING, P2pTunnel.EMPTY, 0)
                    nextPing = now + P2pTunnel.PING_EVERY_MS
                }
                // toInt keeps only the low 32 bits of the epoch milliseconds passed to each
                // stream.
                tunnel.streams.values.forEach { it.update(now.toInt()) }
                try {
                    Thread.sleep(10)
                } catch (_: InterruptedException) {
                    break
                }
            }
            tunnel.close()
        }

        // Datagram layout: [type][token 8 bytes][payload]; KCP and CLOSE payloads start with the conv id.
        internal fun receiveLoop(tunnel: P2pTunnel) {
            // One buffer serves every datagram, and it is safe to reuse because onPacket and the
            // other handlers finish with it before the next receive. Datagrams longer than 2048
            // bytes are truncated by DatagramSocket.
            val buf = ByteArray(2048)
            while (!tunnel.closed) {
                val packet = DatagramPacket(buf, buf.size)
                try {
                    tunnel.socket.receive(packet)
                } catch (_: SocketTimeoutException) {
                    continue // the timeout just lets the loop re-check `closed`
                } catch (_: IOException) {
                    break // socket closed or network gone
                }
                if (packet.length < P2pTunnel.HEADER) continue
                // Datagrams without the session token are dropped silently.
                if (!MessageDigest.isEqual(buf.sliceArray(1..8), tunnel.token)) continue

                tunnel.lastInbound = System.currentTimeMillis()
                val payloadLen = packet.length - P2pTunnel.HEADER
                when (buf[0]) {
                    P2pTunnel.PUNCH -> tunnel.sendPacket(P2pTunnel.PUNCH_ACK, P2pTunnel.EMPTY, 0)
                    P2pTunnel.PING -> tunnel.sendPacket(P2pTunnel.PONG, P2pTunnel.EMPTY, 0)
                    P2pTunnel.CLOSE -> if (payloadLen >= 4) {
                        // The conv id sits at offset 9, right after the header. remove returns
                        // null for an unknown or repeated CLOSE, so nothing happens.
                        tunnel.streams.remove(Kcp.readInt(P2pTunnel.HEADER, buf))?.shutdown()
                    }
                    // KCP payloads shorter than 24 bytes are dropped. Unknown conv ids are
                    // ignored, because streams exist only for connections accepted locally.
                    P2pTunnel.KCP -> if (payloadLen >= 24) {
                        val conv = Kcp.readInt(P2pTunnel.HEADER, buf)
                        tunnel.streams[conv]?.onPacket(payloadLen, buf)
                    }
                }
            }
            tunnel.close()
        }

        // Accepts local connections and hands each to a new KCP conversation.
        internal fun acceptLoop(tunnel: P2pTunnel) {
            while (!tunnel.closed) {
                val client = try {
                    tunnel.server.accept()
                } catch (_: IOException) {
                    break
                }
                // Disables Nagle's algorithm so small writes from the local app go out without
                // delay.
                client.tcpNoDelay = true
                val conv = tunnel.nextConv.getAndIncrement()
                val stream = P2pStream(tunnel, conv, client)
                // Registered before its threads start, so datagrams for this conv can be routed as
                // soon as any arrive.
                tunnel.streams[conv] = stream
                stream.registerListeners()
            }
            tunnel.close()
        }
    }
}
