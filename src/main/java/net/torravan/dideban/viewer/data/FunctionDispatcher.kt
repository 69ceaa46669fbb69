/*
 * Maps a numeric kind to one small single-argument function, so one class stands in for many
 * lambdas. invoke casts its argument to the type that kind expects and throws ClassCastException
 * for any other type. Results range from booleans and hex strings to list keys, while several
 * kinds only set flags on the argument and return Unit.
 */
package net.torravan.dideban.viewer.data

import android.util.Log
import ob.b
import p5.a
import p5.b
import net.torravan.dideban.viewer.data.cloud.CloudClipDto
import net.torravan.dideban.viewer.data.cloud.CloudLoginDto
import net.torravan.dideban.viewer.data.cloud.CloudPhoneDto
import net.torravan.dideban.viewer.data.exports.ExportItem
import net.torravan.dideban.viewer.data.patika.PatikaCameraGroupDto
import rows.CameraRow
import rows.ListRow
import app.stream.ui.ScrollState
import app.media.ui.Appearance

class FunctionDispatcher(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            val line = p as String
            // A log line counts when it has an E or W level tag set off by spaces, or when it
            // mentions AndroidRuntime.
            line.contains(" E ") ||
                line.contains(" W ") ||
                line.contains("AndroidRuntime")
        }
        1 -> {
            p as String
            Unit
        }
        2 -> {
            p as String
            Unit
        }
        // Gives two-digit, zero-padded hex of a byte, where kinds 3 and 6 are lowercase and kind 7
        // is uppercase; byte -1 gives ff.
        3 -> "%02x".format(p as Byte)
        4 -> (p as PatikaCameraGroupDto).order
        5 -> (p as PatikaCameraGroupDto).name
        6 -> "%02x".format(p as Byte)
        7 -> "%02X".format(p as Byte)
        8 -> {
            Log.i("PatikaLan", p as String)
            Unit
        }
        9 -> {
            (p as ob.g_2).b = true
            Unit
        }
        10 -> {
            Log.i("PatikaTempCode", p as String)
            Unit
        }
        11 -> {
            val builder = p as lb.a_2
            lb.a_2.a(builder, "JsonPrimitive", ob.m_2(ac.a_2(8)))
            lb.a_2.a(builder, "JsonNull", ob.m_2(ac.a_2(9)))
            lb.a_2.a(builder, "JsonLiteral", ob.m_2(ac.a_2(10)))
            lb.a_2.a(builder, "JsonObject", ob.m_2(ac.a_2(11)))
            lb.a_2.a(builder, "JsonArray", ob.m_2(ac.a_2(12)))
            Unit
        }
        12 -> {
            @Suppress("UNCHECKED_CAST")
            val (k, v) = p as Map.Entry<String, ob.j_2>
            // Builds key:value text, with the key written through pb.q_2.a before the colon and
            // the value's string form are appended.
            buildString { pb.q_2.a(this, k); append(':'); append(v) }
        }
        13 -> {
            p as v0.k_2
            v0.z_2.b(w0.d_2.o(150, 0, null, 6), 2)
        }
        14 -> {
            p as v0.k_2
            v0.z_2.c(w0.d_2.o(150, 0, null, 6), 2)
        }
        15 -> {
            (p as p5.i0_2).b = true
            Unit
        }
        16 -> {
            val options = p as p5.i0_2
            if ("camera/{serverId}/{cameraId}".isBlank()) {
                throw IllegalArgumentException("Cannot pop up to an empty route")
            }
            options.e = "camera/{serverId}/{cameraId}"
            options.d = -1
            options.f = true
            options.g = false
            Unit
        }
        17 -> {
            (p as p5.q0_2).a = true
            Unit
        }
        18 -> {
            (p as p5.q0_2).a = true
            Unit
        }
        19 -> {
            (p as p5.q0_2).a = true
            Unit
        }
        20 -> {
            (p as p5.q0_2).b = true
            Unit
        }
        21 -> (p as Appearance).key
        22 -> {
            val row = p as ListRow
            // Scroll-state rows use their own key, and every other row must be a CameraRow keyed
            // as cam:<camera id>, so camera 7 gives cam:7.
            when (row) {
                is ScrollState -> row.key
                else -> "cam:${(row as CameraRow).camera.id}"
            }
        }
        // Negates the value; Int.MIN_VALUE overflows back to itself.
        23 -> -(p as Int)
        24 -> -(p as Int)
        25 -> {
            p as ExportItem
            Unit
        }
        26 -> (p as CloudClipDto).id
        // Login ids get an l prefix and phone ids a p prefix, so equal ids of the two kinds still
        // give distinct keys, such as l3 and p3; any kind above 27 is treated as a phone.
        27 -> "l${(p as CloudLoginDto).id}"
        else -> "p${(p as CloudPhoneDto).id}"
    }
}
