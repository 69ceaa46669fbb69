/*
 * Dispatches one of eleven single-argument callbacks chosen by kind, and each branch casts the
 * stored payload and the call's argument to the types it expects. The branches draw a highlight
 * overlay, compare grid keys, look up strings, fill serial descriptors and copy zoom values into a
 * receiver. Because kind is fixed at construction, the payload type has to match the branch it
 * selects.
 */
package app.ui2

import android.content.Intent
import grid.GridSlot
import grid.GridTile
import kotlinx.serialization.descriptors.SerialDescriptor
import player.ZoomState

/**
 * Single-argument callbacks, selected by [kind].
 */
class CallbackAdapter(val payload: Any?, val kind: Int) : Function1<Any?, Any?> {
    /**
     * A payload or arg of the wrong type for this kind throws ClassCastException here. Branches 0,
     * 1, 6, 9, 10 and the else branch return Unit, and the rest return a value.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            // Dims the canvas and outlines the highlighted bounds with a rounded rectangle.
            val style = payload as o2.d_2?
            val scope = arg as r2.d_2
            r2.d_2.a0(scope, p2.v_2.b(0.8f, p2.v_2.b), 0L, 0L, 0f, 126)
            // With a null style only the preceding call runs, and nothing is outlined.
            if (style != null) {
                val radius = scope.A(6f)
                // The start is the style's a and b values pushed out by radius and floored at 0.
                // With a=4 and radius 6 it becomes 0, and with a=10 it becomes 4.
                val clippedStartX = if (style.a - radius < 0f) 0f else style.a - radius
                val clippedStartY = if (style.b - radius < 0f) 0f else style.b - radius
                val size = z.d_2.g(clippedStartX, clippedStartY)

                val arcSize = style.c() + radius * 2
                // The span is style.c() plus radius on both sides, capped by the limit derived
                // from scope.e() minus the start. For example, c()=20, radius 6, start 4 and limit
                // 30 give min(32, 26) = 26.
                val clampedWidth = if (arcSize > o2.f_2.d(scope.e()) - o2.c_2.e(size)) {
                    o2.f_2.d(scope.e()) - o2.c_2.e(size)
                } else {
                    arcSize
                }

                // The same clamp applies to the other axis, using style.b() and the second
                // component of the start.
                val arcSize2 = style.b() + radius * 2
                val clampedHeight = if (arcSize2 > o2.f_2.b(scope.e()) - o2.c_2.f(size)) {
                    o2.f_2.b(scope.e()) - o2.c_2.f(size)
                } else {
                    arcSize2
                }

                val center = a7.e_2.i(clampedWidth, clampedHeight)
                val cornerRadiusVal = scope.A(16f)
                val cornerRadius = uc.l_2.c(cornerRadiusVal, cornerRadiusVal)

                // Both calls use the same position, size and corner radius. The second also passes
                // a fixed color constant and an r2.h_2 object built from scope.A(2f).
                r2.d_2.m(scope, p2.v_2.f, size, center, cornerRadius, null, 112)
                r2.d_2.m(
                    scope, p2.n0_2.d(4283336447L), size, center, cornerRadius,
                    r2.h_2(scope.A(2f), 0f, 0, 0, 30), 224
                )
            }
            Unit
        }
        1 -> {
            (payload as j2.g_2).b = f3.w0_2.e(arg as f3.p_2)
            Unit
        }
        2 -> {
            // Ignores arg and returns a new DisposalTask bound to the controller on every call.
            DisposalTask(payload as PtzController, 0)
        }
        // Returns true when the tile's and slot's target keys are equal under ==.
        3 -> (arg as GridTile).target.getTargetKey() == (payload as GridSlot).target.getTargetKey()
        // Lowercases arg before the lookup, so map keys must be stored in lowercase. A missing key
        // yields null, and a non-String value throws ClassCastException.
        4 -> (payload as Map<*, *>)[(arg as String).lowercase()] as String?
        5 -> payload as p0.k_2
        6 -> {
            val serializer = payload as jb.c_2
            val builder = arg as lb.a_2
            // Adds "type" and then "value", and this order fixes their element indices. The name
            // of "value" wraps serializer.a_3.b() in kotlinx.serialization.Polymorphic<...>, and
            // it has no child descriptors.
            lb.a_2.a(builder, "type", nb.f1_2.b)
            lb.a_2.a(
                builder, "value",
                a9.a_2.v(
                    "kotlinx.serialization.Polymorphic<" + serializer.a_3.b() + ">",
                    lb.h_2.n, arrayOf<SerialDescriptor>()
                )
            )
            Unit
        }
        // Builds "name: text" for element index arg; for example, index 2 joins e[2] with
        // f[2].b(). An out-of-range index throws.
        7 -> (payload as lb.g_2).e[arg as Int] + ": " + payload.f[arg].b()
        8 -> (payload as nb.u0_2).e[arg as Int] + ": " + payload.i(arg).b()
        9 -> {
            val serializer = payload as nb.g1_2
            val descriptor = arg as lb.a_2
            // Elements are added in first, second, third order, and each takes the descriptor of
            // the matching stored serializer.
            lb.a_2.a(descriptor, "first", serializer.a.getDescriptor())
            lb.a_2.a(descriptor, "second", serializer.b.getDescriptor())
            lb.a_2.a(descriptor, "third", serializer.c.getDescriptor())
            Unit
        }
        10 -> {
            val zoom = payload as ZoomState
            val m = arg as p2.p0_2
            // The single scale value goes to both g and h, the offsets go to o and p, and alpha
            // goes to f.
            m.g(zoom.scale.h())
            m.h(zoom.scale.h())
            m.o(zoom.offsetX.h())
            m.p(zoom.offsetY.h())
            m.f(zoom.alpha.h())
            m.n(p2.v0_2.b)
            m.d(true)
            Unit
        }
        else -> {
            (payload as e.j_2).I(arg as Intent)
            Unit
        }
    }
}
