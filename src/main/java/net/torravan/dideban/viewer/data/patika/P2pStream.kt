/*
 * Bridges one accepted local TCP socket and one KCP conversation of a P2pTunnel. The up thread
 * drains toTcp into the socket, and the down thread reads the socket into kcp.send. Inbound
 * datagrams arrive through onPacket, and the tunnel's keep-alive loop calls update on every tick.
 * All kcp access happens under lock. The empty EMPTY array queued by dispose or shutdown is the
 * end marker that stops the writer, and registerListeners starts both pumps.
 */
package net.torravan.dideban.viewer.data.patika

import java.io.IOException
import java.net.Socket
import java.util.concurrent.LinkedBlockingQueue

// One local TCP byte stream carried over its own KCP conversation inside the UDP tunnel.
class P2pStream(private val tunnel: P2pTunnel, private val conv: Int, private val tcp: Socket) {
    /**
     * Every segment Kcp emits leaves as a KCP-type datagram through the tunnel's shared UDP
     * socket.
     */
    private val kcp: Kcp = Kcp(conv) { data, len -> tunnel.sendPacket(P2pTunnel.KCP, data, len) }.also {
        it.setNoDelay()
        it.setStreamMode()
        it.setWindowSize()
    }
    private val lock = Any()
    /**
     * Unbounded hand-off to the writer thread. Since an empty array means stop, real chunks are
     * never empty: recv results of n <= 0 break before anything is queued.
     */
    private val toTcp: LinkedBlockingQueue<ByteArray> = LinkedBlockingQueue()
    /**
     * Reused for messages up to 256 KiB, and larger peeked sizes get a one-off buffer. Each chunk
     * is copied out with copyOf, so reusing recv never alters data already queued.
     */
    private val recv = ByteArray(256 * 1024)
    @Volatile private var disposed = false
    /**
     * Set when the socket reaches end of stream or fails. update then waits until KCP has nothing
     * pending before finishing the stream.
     */
    @Volatile private var localDone = false

    // Stops both pumps and closes the local socket.
    fun dispose() {
        disposed = true
        // Wakes the writer even while it is blocked in take.
        toTcp.put(P2pTunnel.EMPTY)
        try {
            tcp.close()
        } catch (_: Throwable) {
        }
    }

    // Moves bytes KCP has reassembled into the queue for the TCP writer. Caller holds lock.
    fun flushKcpToQueue() {
        while (true) {
            val size = kcp.peekSize()
            if (size <= 0) break
            val buf = if (size > recv.size) ByteArray(size) else recv
            val n = kcp.recv(buf)
            if (n <= 0) break
            toTcp.put(buf.copyOf(n))
        }
    }

    // Feeds one received KCP datagram to this conversation.
    fun onPacket(len: Int, data: ByteArray) {
        synchronized(lock) {
            // Datagrams for a disposed stream are dropped, so kcp is never fed after dispose.
            if (disposed) return
            kcp.input(len, data)
            flushKcpToQueue()
        }
    }

    // Remote closed: flush any in-order bytes then stop both directions.
    fun shutdown() {
        synchronized(lock) {
            if (!disposed) flushKcpToQueue()
            disposed = true
        }
        // Queued after any chunks flushed above, so the writer delivers them before it stops and
        // closes the socket.
        toTcp.put(P2pTunnel.EMPTY)
    }

    fun registerListeners() {
        P2pTunnel.startDaemonThread("p2p-up-$conv") { pumpToTcp() }
        P2pTunnel.startDaemonThread("p2p-down-$conv") { pumpFromTcp() }
    }

    // Writes queued data to the local socket until the empty end marker arrives.
    private fun pumpToTcp() {
        try {
            val out = tcp.getOutputStream()
            while (true) {
                val chunk = toTcp.take()
                // Only the end marker is empty, and anything queued after it is never written.
                if (chunk.isEmpty()) break
                out.write(chunk)
            }
        } catch (_: IOException) {
        } catch (_: InterruptedException) {
        }
        // Closing the socket also makes the reader thread's blocking read throw, ending
        // pumpFromTcp.
        try {
            tcp.close()
        } catch (_: Throwable) {
        }
    }

    // Reads the local socket and queues the bytes into KCP, backing off while its send queue is full.
    private fun pumpFromTcp() {
        val buf = ByteArray(16 * 1024)
        try {
            val input = tcp.getInputStream()
            while (!disposed) {
                val read = input.read(buf)
                if (read < 0) break
                var queued = false
                // Backpressure: while pendingSendCount is at MAX_WAIT_SND, the same bytes are
                // retried every 5 ms outside the lock. No new read overwrites buf until kcp.send
                // has taken them.
                while (!queued) {
                    synchronized(lock) {
                        if (disposed) return
                        if (kcp.pendingSendCount() < P2pTunnel.MAX_WAIT_SND) {
                            kcp.send(read, buf)
                            queued = true
                        }
                    }
                    if (!queued) Thread.sleep(5)
                }
            }
        } catch (_: IOException) {
        } catch (_: InterruptedException) {
        }
        localDone = true
    }

    // Drives KCP's timers; once the stream is lost, or the local side is done and everything is
    // sent, the stream is removed, the peer is told to close it and the stream is disposed.
    fun update(now: Int) {
        // Stays true when kcp.state is negative (lost), or when the local side is done and nothing
        // is pending.
        var finished = true
        synchronized(lock) {
            if (disposed) return
            kcp.update(now)
            flushKcpToQueue()
            val chunk = kcp.state
            if (chunk < 0) {
                tunnel.log("P2P stream $conv lost (no acknowledgement)")
            } else if (!localDone || kcp.pendingSendCount() != 0) {
                finished = false
            }
        }
        if (finished) {
            // Removed first so the receive loop stops routing datagrams to it.
            tunnel.streams.remove(conv)
            val frame = ByteArray(4)
            Kcp.writeInt(frame, 0, conv)
            // Sent three times because any single datagram may be lost. The receiving loop drops a
            // CLOSE whose conv is no longer registered, so repeats are harmless.
            repeat(3) {
                tunnel.sendPacket(P2pTunnel.CLOSE, frame, 4)
            }
            dispose()
        }
    }
}
