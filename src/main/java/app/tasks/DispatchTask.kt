/*
 * Runs one of 30 small deferred actions, with the action chosen by taskId and its input cast from
 * payload. Each call to d() runs exactly one branch. Some branches read a value or build an object
 * and return it. Others change fields on the payload and return ba.b0_2.a. The largest branch
 * locates jar roots from a class loader and reads each jar's zip central directory to build a
 * file-system view.
 */
package app.tasks

import w1.*
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.ArrayList
import java.util.HashSet
import kotlin.jvm.internal.Lambda

/**
 * payload and taskId are fixed at construction. Every branch casts payload to its own type, so
 * pairing a taskId with the wrong payload type throws ClassCastException when d() runs.
 */
class DispatchTask(@JvmField val payload: Any?, @JvmField val taskId: Int) : Lambda<Any?>(0), oa.a_2 {
    /**
     * Takes no arguments; all input comes from payload. Any taskId outside 0 to 28, including a
     * negative one, falls into the else branch.
     */
    override fun d(): Any? {
        return when (taskId) {
            0 -> (payload as a3.e_2).c
            1 -> (payload as a3.h_2).G0()
            2 -> {
                val request = payload as a4.b_2
                val replyChannel = request.N
                val replyValue = replyChannel.getValue() as o2.f_2
                // The reply is forwarded to request.L only when its a field differs from the
                // constant and o2.f_2.e rejects it; otherwise the branch returns null.
                if (replyValue.a != 9205357640488583168L && !o2.f_2.e(replyValue.a)) {
                    request.L.b(replyValue.a)
                } else {
                    null
                }
            }
            3 -> {
                val state = payload as ad.f_2
                val classLoader = state.b
                val fileSystem = state.c
                // Only resource URLs with the file protocol become root entries; URLs of any other
                // protocol map to null and mapNotNull drops them.
                val resourceUrls = classLoader.getResources("")
                val rootEntries = resourceUrls.toList().mapNotNull { url ->
                    if (url.protocol == "file") {
                        ba.k_2(fileSystem, b8.f_2.e(File(url.toURI())))
                    } else {
                        null
                    }
                }
                val manifestUrls = classLoader.getResources("META-INF/MANIFEST.MF")
                val manifestEntries = manifestUrls.toList().mapNotNull { url ->
                    val spec = url.toString()
                    var entry: ba.k_2? = null
                    // Only manifests inside jars reached by a jar:file: URL are used; any other
                    // URL leaves entry null, so mapNotNull drops it.
                    if (xa.s_2.b0(spec, "jar:file:", false)) {
                        val sep = xa.l_2.r0(6, spec, "!")
                        if (sep != -1) {
                            // substring(4, sep) removes the leading "jar:". For
                            // "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" with sep at the "!", this
                            // leaves "file:/a/b.jar", which URI.create and File accept.
                            val jarPath = b8.f_2.e(File(URI.create(spec.substring(4, sep))))
                            var zipFileSystem: zc.l0_2? = null
                            fileSystem.f(jarPath).use { handle ->
                                // Scan backwards from the end of the jar for the end-of-central-directory record.
                                var scanOffset = handle.size() - 22
                                if (scanOffset < 0L) {
                                    throw IOException("not a zip: size=" + handle.size())
                                }
                                // The record can be followed by a comment of up to 65535 bytes, so
                                // the backward scan goes at most 64 KiB further and never below
                                // offset 0. With a size of 100000, scanning starts at 99978 and
                                // stops at 34442.
                                val stopOffset = Math.max(scanOffset - 65536L, 0L)
                                while (true) {
                                    var commentLength = 0
                                    val endRecord = zc.v_2.a(handle.e(scanOffset)).use { source ->
                                        if (source.h() == 101010256) {
                                            // The 16-bit fields are masked with 0xffff so they are
                                            // read as unsigned values.
                                            val diskNumber = source.k().toInt() and 0xffff
                                            val centralDirDisk = source.k().toInt() and 0xffff
                                            val entryCount = (source.k().toInt() and 0xffff).toLong()
                                            // Jars split across disks are rejected. Both disk
                                            // numbers must be zero, and the two entry-count fields
                                            // must match.
                                            if (entryCount != (source.k().toInt() and 0xffff).toLong() || diskNumber != 0 || centralDirDisk != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            // Skips the 4-byte central directory size, which this
                                            // code does not use.
                                            source.skip(4L)
                                            val centralDirOffset = source.h().toLong() and 0xffffffffL
                                            commentLength = source.k().toInt() and 0xffff
                                            // The count and offset are read back below as record.a
                                            // and record.b.
                                            val record = ad.d_2(commentLength, entryCount, centralDirOffset)
                                            source.n(commentLength.toLong())
                                            record
                                        } else {
                                            null
                                        }
                                    }
                                    if (endRecord != null) {
                                        var record: ad.d_2 = endRecord
                                        // A zip64 locator, if present, sits just before the end record.
                                        val zip64LocatorOffset = scanOffset - 20
                                        if (zip64LocatorOffset > 0L) {
                                            zc.v_2.a(handle.e(zip64LocatorOffset)).use { locator ->
                                                if (locator.h() == 117853008) {
                                                    val zip64Disk = locator.h()
                                                    val zip64RecordOffset = locator.i()
                                                    // The third locator field must be 1 and the disk
                                                    // field 0; anything else means a spanned archive.
                                                    if (locator.h() != 1 || zip64Disk != 0) {
                                                        throw IOException("unsupported zip: spanned")
                                                    }
                                                    zc.v_2.a(handle.e(zip64RecordOffset)).use { zip64 ->
                                                        val signature = zip64.h()
                                                        if (signature != 101075792) {
                                                            throw IOException(
                                                                "bad zip: expected " + ad.b_2.c(101075792) + " but was " + ad.b_2.c(signature)
                                                            )
                                                        }
                                                        // Skips the record-size and version fields that come
                                                        // before the disk numbers.
                                                        zip64.skip(12L)
                                                        val diskNumber = zip64.h()
                                                        val centralDirDisk = zip64.h()
                                                        val entryCount = zip64.i()
                                                        if (entryCount != zip64.i() || diskNumber != 0 || centralDirDisk != 0) {
                                                            throw IOException("unsupported zip: spanned")
                                                        }
                                                        // Skips the 8-byte central directory size.
                                                        zip64.skip(8L)
                                                        val centralDirOffset = zip64.i()
                                                        // The zip64 count and offset replace the 16- and
                                                        // 32-bit values. The comment length from the classic
                                                        // record is kept.
                                                        record = ad.d_2(commentLength, entryCount, centralDirOffset)
                                                    }
                                                }
                                            }
                                        }
                                        val centralDirOffset = record.b
                                        val entries = ArrayList<ad.g_2>()
                                        zc.v_2.a(handle.e(centralDirOffset)).use { directory ->
                                            val entryCount = record.a
                                            var index = 0L
                                            while (index < entryCount) {
                                                val zipEntry = ad.b_2.d(directory)
                                                // Every entry's local header must start before the
                                                // central directory; an entry that points into or
                                                // past it makes the jar invalid.
                                                if (zipEntry.g >= centralDirOffset) {
                                                    throw IOException("bad zip: local file header offset >= central directory offset")
                                                }
                                                // Only entries accepted by x8.a_2.b are kept; the
                                                // rest are still read so the directory stream stays
                                                // aligned.
                                                if (x8.a_2.b(zipEntry.a)) {
                                                    entries.add(zipEntry)
                                                }
                                                index += 1L
                                            }
                                        }
                                        zipFileSystem = zc.l0_2(jarPath, fileSystem, ad.b_2.b(entries))
                                        // Leaves the backward scan once a valid end record has
                                        // been parsed.
                                        break
                                    }
                                    // No signature at this offset, so the scan moves back one byte
                                    // and stops with an IOException after passing stopOffset.
                                    scanOffset += -1L
                                    if (scanOffset < stopOffset) {
                                        throw IOException("not a zip: end of central directory signature not found")
                                    }
                                }
                            }
                            // Reached only when sep is not -1. If the scan threw, the IOException
                            // escapes d() instead.
                            entry = ba.k_2(zipFileSystem, ad.f_2.e)
                        }
                    }
                    entry
                }
                // File-system roots and jar roots are combined by ca.l_2.f1 into the result.
                ca.l_2.f1(rootEntries, manifestEntries)
            }
            4 -> kotlin.jvm.internal.k_2.h(payload as Array<Any?>)
            // Returns a new iterator over the payload each time the task runs.
            5 -> (payload as Iterable<*>).iterator()
            6 -> {
                val source = payload as f2.j_2
                f1.t0_2(source, ca.v_2.L)
            }
            7 -> {
                val lazyValue = payload as f2.b_2
                val owner = lazyValue.L
                val initialValue = lazyValue.O
                    ?: throw IllegalArgumentException("Value should be initialized")
                val value = owner.h(lazyValue, initialValue)
                value
            }
            8 -> {
                val cache = (payload as f3.z0_2).a()
                val root = cache.L
                val current = (root.p() as y1.a_2).L.N
                // Values are invalidated only when the cache's Y no longer matches root's current
                // value. Each entry in Q gets d = true, then root is passed to h3.e0_2.R unless
                // root.i0.d is already set.
                if (cache.Y != current) {
                    for (entry in cache.Q.entries) {
                        val value = entry.value as f3.u_2
                        value.d = true
                    }
                    if (!root.i0.d) {
                        h3.e0_2.R(root, false, 7)
                    }
                }
                ba.b0_2.a
            }
            9 -> {
                val data = payload as g2.y_2
                do {
                    // Locks on data.f and uses data.c as a busy flag, so a nested call made while
                    // the buckets are processed skips the work. The finally block clears the flag
                    // even if processing throws. The outer loop repeats while g2.y_2.a(data)
                    // returns true.
                    synchronized(data.f) {
                        if (!data.c) {
                            data.c = true
                            try {
                                val list = data.f
                                val count = list.N
                                if (count > 0) {
                                    val buckets = list.L
                                    for (i in 0 until count) {
                                        val bucket = buckets[i] as g2.x
                                        val matchGroup = bucket.g
                                        val map = bucket.a
                                        val keys = matchGroup.b
                                        val values = matchGroup.a
                                        val iterations = values.size
                                        // Needs at least two metadata words; with fewer, no key is
                                        // passed to map.k, but matchGroup.b() still runs.
                                        if (iterations - 2 >= 0) {
                                            // Each metadata word covers eight slots; a low byte below 0x80 marks an occupied slot.
                                            for (vectorIndex in 0..iterations - 2) {
                                                var word = values[vectorIndex]
                                                // Words that pass the mask test in full are skipped.
                                                // Only words that fail it are walked byte by byte.
                                                if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                                    // This is 8 for every word except the one at
                                                    // iterations - 2, which gets 7. With iterations = 3,
                                                    // word 0 gives 8 and word 1 gives 7.
                                                    val slot = 8 - ((vectorIndex - (iterations - 2)).inv() ushr 31)
                                                    for (slotIndex in 0 until slot) {
                                                        if ((word and 255L) < 128L) {
                                                            // Each word covers eight slots, so word 2, slot 3
                                                            // gives key index 19.
                                                            val entryIndex = (vectorIndex shl 3) + slotIndex
                                                            map.k(keys[entryIndex])
                                                        }
                                                        word = word shr 8
                                                    }
                                                    // Only the final word has fewer than 8 slots, so the
                                                    // walk ends after it.
                                                    if (slot != 8) break
                                                }
                                                if (vectorIndex == iterations - 2) break
                                            }
                                        }
                                        matchGroup.b()
                                    }
                                }
                            } finally {
                                data.c = false
                            }
                        }
                    }
                } while (g2.y_2.a(data))
                ba.b0_2.a
            }
            10 -> {
                val comparisonState = payload as g3.d_2
                val modifierNodeKeys = comparisonState.c
                val modifierNodes = comparisonState.b
                val layoutNodeKeys = comparisonState.e
                comparisonState.f = false
                // A HashSet collects the nodes so that I0 runs once per node, even when several
                // keys reach the same node.
                val visitedNodes = HashSet<h3.c_2>()
                val layoutNodes = comparisonState.d
                // layoutNodes and layoutNodeKeys are parallel lists matched by index, so the key
                // list must be at least as long as the node list. Only heads whose X is set are
                // visited.
                for (i in 0 until layoutNodes.N) {
                    val layoutNode = layoutNodes.L[i] as h3.e0_2
                    val key = layoutNodeKeys.L[i] as g3.h_2
                    val head = layoutNode.h0.f as i2.p_2
                    if (head.X) {
                        g3.d_2.b(head, key, visitedNodes)
                    }
                }
                // Both queues are emptied with g() before any I0 call runs, so work queued during
                // those calls is kept for a later run.
                layoutNodes.g()
                layoutNodeKeys.g()
                for (i in 0 until modifierNodes.N) {
                    val node = modifierNodes.L[i] as h3.c_2
                    val key = modifierNodeKeys.L[i] as g3.h_2
                    if (node.X) {
                        g3.d_2.b(node, key, visitedNodes)
                    }
                }
                modifierNodes.g()
                modifierNodeKeys.g()
                for (node in visitedNodes) {
                    node.I0()
                }
                ba.b0_2.a
            }
            11 -> {
                val entry = payload as g4.v_2
                val offset = g4.v_2.i(entry)
                // True only when i returns a non-null offset whose v() is true and the popup
                // content size is also known.
                val hasCoordinates = (if (offset != null && offset.v()) offset else null) != null &&
                    entry.getPopupContentSize_bOM6tXw() != null
                hasCoordinates
            }
            12 -> {
                val dispatcher = payload as h1.d_2
                // Passes the inverse of s0 to t0.k.
                dispatcher.t0.k(!dispatcher.s0)
                ba.b0_2.a
            }
            13 -> {
                val dataHolder = (payload as h3.e0_2).i0
                val planes = dataHolder.r
                planes.f0 = true
                val task = dataHolder.s
                if (task != null) {
                    task.c0 = true
                }
                ba.b0_2.a
            }
            14 -> {
                val placeable = payload as h3.k0_2
                val delegate = placeable.p0
                val pool = delegate.a
                // First pass: each child's R takes the old S, S resets to Int.MAX_VALUE, c0 is
                // cleared, and a V of 2 becomes 3.
                delegate.k = 0
                val layout = delegate.a.v()
                if (layout.N > 0) {
                    val items = layout.L
                    val end = layout.N
                    for (i in 0 until end) {
                        val item = items[i] as h3.e0_2
                        val spokeElement = item.i0.r
                        spokeElement.R = spokeElement.S
                        spokeElement.S = Int.MAX_VALUE
                        spokeElement.c0 = false
                        if (spokeElement.V == 2) {
                            spokeElement.V = 3
                        }
                    }
                }
                // Runs between the two passes, so the later comparison sees the values set by this
                // call.
                placeable.n().y0().d()
                val children = pool.v()
                if (children.N > 0) {
                    val itemsArray = children.L
                    val total = children.N
                    for (index in 0 until total) {
                        val entity = itemsArray[index] as h3.e0_2
                        val info = entity.i0
                        val planes = info.r
                        // A child whose saved R differs from its current t() triggers pool.K() and
                        // pool.y(). If t() is Int.MAX_VALUE, planes.p0() is also called.
                        if (planes.R != entity.t()) {
                            pool.K()
                            pool.y()
                            if (entity.t() == Int.MAX_VALUE) {
                                planes.p0()
                            }
                        }
                    }
                }
                val remaining = pool.v()
                if (remaining.N > 0) {
                    val vector = remaining.L
                    val count = remaining.N
                    for (i in 0 until count) {
                        val entry = vector[i] as h3.e0_2
                        val planes = entry.i0.r
                        val task = planes.d0
                        // Final pass: clears c on every child's d0 task after the comparison.
                        task.c = false
                    }
                }
                ba.b0_2.a
            }
            15 -> {
                val closer = payload as h3.m0_2
                val proto = closer.a()
                proto.b(closer.t)
                ba.b0_2.a
            }
            16 -> {
                val outer = (payload as h3.a1).Y
                outer?.V0()
                ba.b0_2.a
            }
            17 -> {
                val predicate = payload as oa.c_2
                val receiver = h3.a1.p0
                // d0 is recomputed from X.u after predicate.k runs on the shared receiver
                // h3.a1.p0, so it reflects any fields that call changed.
                predicate.k(receiver)
                val bufSlot = receiver.c0
                receiver.d0 = receiver.X.u(receiver.a0, bufSlot, receiver.b0)
                ba.b0_2.a
            }
            18 -> {
                val file = (payload as e1.m_2).d() as File
                val fileName = file.name
                val extension = xa.l_2.B0(fileName, "")
                val expectedExtension = "preferences_pb"
                // The result of B0 on the file name must equal preferences_pb exactly; otherwise
                // an IllegalStateException naming the file is thrown.
                if (!extension.equals(expectedExtension)) {
                    val errorMsg = "File extension for file: $file does not match required extension for Preferences file: $expectedExtension"
                    throw IllegalStateException(errorMsg.toString())
                }
                // The absolute form of the file is used, so the result does not depend on the
                // working directory.
                b8.f_2.e(file.absoluteFile)
            }
            19 -> {
                val owner = payload as i3.w0_2
                val comp = owner.N
                ab.e0_2.e(comp, null)
                ba.b0_2.a
            }
            20 -> {
                val events = payload as i3.x0_2
                events.b = null
                ba.b0_2.a
            }
            21 -> {
                val format = payload as q3.f_2
                // Returns the payload itself without changes.
                format
            }
            22 -> {
                val timeline = payload as y0.j_2
                timeline.a.setValue(y0.g_2.a)
                ba.b0_2.a
            }
            23 -> {
                val rowState = payload as j1.u0_2
                rowState.d()
            }
            24 -> j1.s1_2(payload as z0.o0_2, 0.0f)
            25 -> {
                val config = payload as c4.i_2
                val frame = z.d_2.a(config.a, config.b)
                c4.h_2(frame)
            }
            26 -> {
                val compState = payload as l1.o_2
                val ctx = (compState.M as View).context
                val inputSvc = ctx.getSystemService("input_method")
                // A null service result makes the cast throw instead of returning null.
                inputSvc as InputMethodManager
            }
            27 -> {
                val mapper = payload as l1.t_2
                val svc = mapper.a
                // false makes the connection a non-full editor for the view held in mapper.a.
                BaseInputConnection(svc, false)
            }
            28 -> {
                val shared = payload as m1.h_2
                // Clears m0 first, then runs the h3.f_2 p, o and n steps in that order; the branch
                // always returns true.
                shared.m0 = null
                h3.f_2.p(shared)
                h3.f_2.o(shared)
                h3.f_2.n(shared)
                true
            }
            else -> {
                // Matches branch 28 but for m1.k_2, whose i0 is cleared instead. Any taskId that
                // does not match an earlier branch lands here.
                val clear = payload as m1.k_2
                clear.i0 = null
                h3.f_2.p(clear)
                h3.f_2.o(clear)
                h3.f_2.n(clear)
                true
            }
        }
    }
}
