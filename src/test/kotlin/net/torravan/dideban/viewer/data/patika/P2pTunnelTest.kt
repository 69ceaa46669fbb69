/*
 * Writes 200,000 random bytes into a TCP connection to P2pTunnel's local port and expects the same
 * bytes back on that connection. In between, they travel over UDP to a PatikaTunnelPeerStandIn
 * built with dropEvery = 5. The tunnel's receive, keep-alive and accept loops run on daemon
 * threads, and the whole test is limited to 30 seconds.
 */
package net.torravan.dideban.viewer.data.patika

import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.random.Random
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import standin.PatikaTunnelPeerStandIn

/** The P2P tunnel carries a local TCP byte stream over KCP intact, though the UDP path loses datagrams. */
class P2pTunnelTest {
    @Test(timeout = 30_000)
    fun aLocalConnectionIsCarriedIntactOverALossyPath() {
        // One random token goes to both ends of the tunnel.
        val token = Random.nextBytes(8)
        PatikaTunnelPeerStandIn(token, dropEvery = 5).use { device ->
            val socket = DatagramSocket(0, InetAddress.getLoopbackAddress()).apply { soTimeout = 1_000 }
            // As PatikaClient.connectP2p starts it once the path is open.
            val tunnel = P2pTunnel(socket, token, InetSocketAddress(InetAddress.getLoopbackAddress(), device.port)) { }.apply {
                P2pTunnel.startDaemonThread("p2p-rx") { P2pTunnel.receiveLoop(this) }
                P2pTunnel.startDaemonThread("p2p-tick") { P2pTunnel.runKeepAlive(this) }
                P2pTunnel.startDaemonThread("p2p-accept") { P2pTunnel.acceptLoop(this) }
            }
            val sent = Random.nextBytes(200_000)
            Socket("127.0.0.1", tunnel.localPort).use { tcp ->
                Thread { tcp.getOutputStream().write(sent) }.start()
                val back = ByteArray(sent.size)
                var n = 0
                // read may return fewer bytes than were asked for, so the loop runs until the
                // buffer is full. check fails at end of stream, where read gives -1.
                while (n < back.size) n += tcp.getInputStream().read(back, n, back.size - n).also { check(it > 0) }
                assertArrayEquals(sent, back)
            }
            tunnel.close()
        }
    }
}
