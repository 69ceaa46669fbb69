/*
 * KCP ARQ (the ikcp protocol) for one conversation of the P2P tunnel: reliable, ordered delivery
 * over the tunnel's UDP datagrams. Segments carry the standard 24-byte little-endian header
 * (conv, cmd, frg, wnd, ts, sn, una, len). output receives each datagram to send; input takes the
 * KCP payload of a received tunnel datagram, which starts after the tunnel header. state turns
 * negative when a segment was sent DEAD_LINK times without an acknowledgement.
 */
package net.torravan.dideban.viewer.data.patika

class Kcp(private val conv: Int, private val output: (ByteArray, Int) -> Unit) {
    private val mtu = P2pTunnel.MTU - P2pTunnel.HEADER
    private val mss = mtu - OVERHEAD
    var state = 0
        private set
    private var sndUna = 0
    private var sndNxt = 0
    private var rcvNxt = 0
    private var sndWnd = 32
    private var rcvWnd = 128
    private var rmtWnd = 128
    private var rxSrtt = 0
    private var rxRttval = 0
    private var rxRto = 200
    private var rxMinrto = 100
    private var current = 0
    private var interval = 100
    private var tsFlush = 0
    private var updated = false
    private var nodelay = false
    private var fastresend = 0
    private var stream = false
    private var probeAsk = false
    private var probeTs = 0
    private val sndQueue = ArrayDeque<KcpSegment>()
    private val sndBuf = ArrayList<KcpSegment>()
    private val rcvQueue = ArrayDeque<KcpSegment>()
    private val rcvBuf = ArrayList<KcpSegment>()
    private val ackList = ArrayList<IntArray>()
    private val buffer = ByteArray(mtu)

    /** Fast mode: no extra RTO wait, 10 ms ticks, resend after two skipping acks, no congestion window. */
    fun setNoDelay() {
        nodelay = true
        rxMinrto = 30
        interval = 10
        fastresend = 2
    }

    /** Messages are a byte stream: every segment is a whole message (frg 0). */
    fun setStreamMode() {
        stream = true
    }

    fun setWindowSize() {
        sndWnd = 256
        rcvWnd = 256
    }

    fun pendingSendCount(): Int = sndBuf.size + sndQueue.size

    /** Size of the next complete message in the receive queue, or -1 when there is none. */
    fun peekSize(): Int {
        val first = rcvQueue.firstOrNull() ?: return -1
        if (first.frg == 0) return first.dataLength
        if (rcvQueue.size < first.frg + 1) return -1
        var size = 0
        for (seg in rcvQueue) {
            size += seg.dataLength
            if (seg.frg == 0) break
        }
        return size
    }

    /** Copies the next message into buf and returns its size, or a negative value when none is ready. */
    fun recv(buf: ByteArray): Int {
        val size = peekSize()
        if (size < 0) return -1
        if (size > buf.size) return -3
        var n = 0
        while (rcvQueue.isNotEmpty()) {
            val seg = rcvQueue.removeFirst()
            System.arraycopy(seg.data, 0, buf, n, seg.dataLength)
            n += seg.dataLength
            if (seg.frg == 0) break
        }
        moveReceived()
        return n
    }

    /** Queues len bytes of buf for sending, cut into segments of at most mss bytes. */
    fun send(len: Int, buf: ByteArray): Int {
        if (len <= 0) return -1
        val count = (len + mss - 1) / mss
        if (!stream && count >= rcvWnd) return -2
        var offset = 0
        for (i in 0 until count) {
            val size = minOf(mss, len - offset)
            val seg = KcpSegment(size)
            System.arraycopy(buf, offset, seg.data, 0, size)
            seg.frg = if (stream) 0 else count - i - 1
            sndQueue.addLast(seg)
            offset += size
        }
        return 0
    }

    /** Reads the segments of one received datagram; len bytes from the tunnel header on. */
    fun input(len: Int, data: ByteArray): Int {
        var offset = P2pTunnel.HEADER
        val end = offset + len
        var maxAck = 0
        var sawAck = false
        while (end - offset >= OVERHEAD) {
            if (readInt(offset, data) != conv) return -1
            val cmd = data[offset + 4].toInt() and 0xFF
            val frg = data[offset + 5].toInt() and 0xFF
            val wnd = (data[offset + 6].toInt() and 0xFF) or ((data[offset + 7].toInt() and 0xFF) shl 8)
            val ts = readInt(offset + 8, data)
            val sn = readInt(offset + 12, data)
            val una = readInt(offset + 16, data)
            val size = readInt(offset + 20, data)
            offset += OVERHEAD
            if (size < 0 || end - offset < size) return -2
            rmtWnd = wnd
            sndBuf.removeAll { it.sn - una < 0 }
            sndUna = sndBuf.firstOrNull()?.sn ?: sndNxt
            when (cmd) {
                CMD_ACK -> {
                    if (current - ts >= 0) updateRtt(current - ts)
                    sndBuf.removeAll { it.sn == sn }
                    sndUna = sndBuf.firstOrNull()?.sn ?: sndNxt
                    if (!sawAck || sn - maxAck > 0) maxAck = sn
                    sawAck = true
                }
                CMD_PUSH -> if (sn - (rcvNxt + rcvWnd) < 0) {
                    ackList.add(intArrayOf(sn, ts))
                    if (sn - rcvNxt >= 0 && rcvBuf.none { it.sn == sn }) {
                        val seg = KcpSegment(size)
                        System.arraycopy(data, offset, seg.data, 0, size)
                        seg.conv = conv
                        seg.frg = frg
                        seg.sn = sn
                        val at = rcvBuf.indexOfFirst { it.sn - sn > 0 }
                        if (at < 0) rcvBuf.add(seg) else rcvBuf.add(at, seg)
                    }
                    moveReceived()
                }
                CMD_WASK -> probeAsk = true
                CMD_WINS -> {}
                else -> return -3
            }
            offset += size
        }
        if (sawAck) sndBuf.forEach { if (it.sn - maxAck < 0) it.fastack++ }
        return 0
    }

    /** Drives the timers; flushes every interval ms. */
    fun update(nowMs: Int) {
        current = nowMs
        if (!updated) {
            updated = true
            tsFlush = current
        }
        var slap = current - tsFlush
        if (slap >= 10_000 || slap < -10_000) {
            tsFlush = current
            slap = 0
        }
        if (slap >= 0) {
            tsFlush += interval
            if (current - tsFlush >= 0) tsFlush = current + interval
            flush()
        }
    }

    private fun moveReceived() {
        while (rcvBuf.isNotEmpty() && rcvBuf[0].sn == rcvNxt && rcvQueue.size < rcvWnd) {
            rcvQueue.addLast(rcvBuf.removeAt(0))
            rcvNxt++
        }
    }

    private fun updateRtt(rtt: Int) {
        if (rxSrtt == 0) {
            rxSrtt = rtt
            rxRttval = rtt / 2
        } else {
            val delta = Math.abs(rtt - rxSrtt)
            rxRttval = (3 * rxRttval + delta) / 4
            rxSrtt = maxOf(1, (7 * rxSrtt + rtt) / 8)
        }
        rxRto = (rxSrtt + maxOf(interval, 4 * rxRttval)).coerceIn(rxMinrto, 60_000)
    }

    private fun flush() {
        if (!updated) return
        var ptr = 0
        val wnd = maxOf(rcvWnd - rcvQueue.size, 0)
        fun put(cmd: Int, frg: Int, ts: Int, sn: Int, data: ByteArray?, size: Int) {
            if (ptr + OVERHEAD + size > mtu) {
                output(buffer, ptr)
                ptr = 0
            }
            writeInt(buffer, ptr, conv)
            buffer[ptr + 4] = cmd.toByte()
            buffer[ptr + 5] = frg.toByte()
            buffer[ptr + 6] = wnd.toByte()
            buffer[ptr + 7] = (wnd ushr 8).toByte()
            writeInt(buffer, ptr + 8, ts)
            writeInt(buffer, ptr + 12, sn)
            writeInt(buffer, ptr + 16, rcvNxt)
            writeInt(buffer, ptr + 20, size)
            if (data != null) System.arraycopy(data, 0, buffer, ptr + OVERHEAD, size)
            ptr += OVERHEAD + size
        }
        ackList.forEach { put(CMD_ACK, 0, it[1], it[0], null, 0) }
        ackList.clear()
        // A closed remote window is asked about every 7 s until it opens again.
        if (rmtWnd == 0 && current - probeTs >= 0) {
            put(CMD_WASK, 0, current, 0, null, 0)
            probeTs = current + 7_000
        }
        if (probeAsk) {
            put(CMD_WINS, 0, current, 0, null, 0)
            probeAsk = false
        }
        val cwnd = minOf(sndWnd, rmtWnd)
        while (sndNxt - (sndUna + cwnd) < 0 && sndQueue.isNotEmpty()) {
            val seg = sndQueue.removeFirst()
            seg.sn = sndNxt++
            seg.xmit = 0
            seg.fastack = 0
            sndBuf.add(seg)
        }
        val rtomin = if (nodelay) 0 else rxRto shr 3
        for (seg in sndBuf) {
            var send = false
            if (seg.xmit == 0) {
                send = true
                seg.rto = rxRto
                seg.resendts = current + seg.rto + rtomin
            } else if (current - seg.resendts >= 0) {
                send = true
                seg.rto += if (nodelay) rxRto / 2 else rxRto
                seg.resendts = current + seg.rto
            } else if (fastresend > 0 && seg.fastack >= fastresend) {
                send = true
                seg.fastack = 0
                seg.resendts = current + seg.rto
            }
            if (send) {
                seg.xmit++
                put(CMD_PUSH, seg.frg, current, seg.sn, seg.data, seg.dataLength)
                if (seg.xmit >= DEAD_LINK) state = -1
            }
        }
        if (ptr > 0) output(buffer, ptr)
    }

    companion object {
        private const val OVERHEAD = 24
        private const val CMD_PUSH = 81
        private const val CMD_ACK = 82
        private const val CMD_WASK = 83
        private const val CMD_WINS = 84
        private const val DEAD_LINK = 20

        fun readInt(off: Int, buf: ByteArray): Int = LittleEndianBytes.readIntLe(off, buf)

        fun writeInt(buf: ByteArray, off: Int, v: Int) = LittleEndianBytes.writeIntLe(buf, off, v)
    }
}
