/*
 * Stand-in for the Patika device's end of the UDP P2P tunnel, which can't be had here. It listens
 * on 127.0.0.1 with an ephemeral UDP port and speaks the tunnel's datagrams ([type][8-byte token]
 * [payload]): it answers PING with PONG, runs one KCP conversation (the app's own Kcp) per conv
 * the app opens and echoes every byte it receives on it back, and drops each dropEvery-th inbound
 * KCP datagram, as a lossy path would.
 */
package standin

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketAddress
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread
import net.torravan.dideban.viewer.data.patika.Kcp
import net.torravan.dideban.viewer.data.patika.P2pTunnel

class PatikaTunnelPeerStandIn(private val token: ByteArray, private val dropEvery: Int) : AutoCloseable {
    private val socket = DatagramSocket(0, InetAddress.getLoopbackAddress())
    val port: Int get() = socket.localPort
    private val convs = ConcurrentHashMap<Int, Kcp>()
    private val lock = Any()
    @Volatile private var peer: SocketAddress? = null
    @Volatile private var closed = false
    private var kcpIn = 0

    init {
        thread(isDaemon = true, name = "tunnel-peer-rx") { receive() }
        thread(isDaemon = true, name = "tunnel-peer-tick") {
            while (!closed) {
                synchronized(lock) { convs.values.forEach { it.update(System.currentTimeMillis().toInt()); echo(it) } }
                Thread.sleep(10)
            }
        }
    }

    private fun receive() {
        val buf = ByteArray(2048)
        while (!closed) {
            val packet = DatagramPacket(buf, buf.size)
            runCatching { socket.receive(packet) }.onFailure { return }
            if (packet.length < P2pTunnel.HEADER || !buf.copyOfRange(1, 9).contentEquals(token)) continue
            peer = packet.socketAddress
            val len = packet.length - P2pTunnel.HEADER
            when (buf[0]) {
                P2pTunnel.PING -> send(P2pTunnel.PONG, ByteArray(0), 0)
                P2pTunnel.CLOSE -> convs.remove(Kcp.readInt(P2pTunnel.HEADER, buf))
                P2pTunnel.KCP -> synchronized(lock) {
                    if (++kcpIn % dropEvery == 0) return@synchronized
                    val conv = Kcp.readInt(P2pTunnel.HEADER, buf)
                    val kcp = convs.getOrPut(conv) {
                        Kcp(conv) { data, n -> send(P2pTunnel.KCP, data, n) }.apply { setNoDelay(); setStreamMode(); setWindowSize() }
                    }
                    kcp.input(len, buf)
                    echo(kcp)
                }
            }
        }
    }

    private fun echo(kcp: Kcp) {
        val data = ByteArray(256 * 1024)
        while (kcp.peekSize() > 0) {
            val n = kcp.recv(data)
            if (n <= 0) break
            kcp.send(n, data)
        }
    }

    private fun send(type: Byte, payload: ByteArray, len: Int) {
        val to = peer ?: return
        val out = byteArrayOf(type) + token + payload.copyOf(len)
        runCatching { socket.send(DatagramPacket(out, out.size, to)) }
    }

    override fun close() {
        closed = true
        socket.close()
    }
}
