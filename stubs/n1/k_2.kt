// Stands for R8's n1.k_2, a class of outlined snippets of Compose code (no single library class): each member
// runs the same calls as the inlined code it replaced.
package n1

import androidx.compose.runtime.Composer
import b0.r1
import w1.q

object k_2 {
    /** The SetCompositeKeyHash step of node emission: remember the hash and apply it to the node. */
    @JvmStatic fun <T> p(hash: Int, composer: Composer, value: Int, setter: Function2<T, Int, Unit>) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }

    /** The end of the group before, as q(isNode) (the code between two remembered values), then
     *  startReplaceGroup(key) and rememberedValue(). */
    @JvmStatic fun j(key: Int, composer: Composer, isNode: Boolean): Any? {
        composer.q(isNode)
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }

    /** The end of the group before, as q(isNode), then startReplaceGroup(key) and changedInstance(value). */
    @JvmStatic fun v(composer: Composer, isNode: Boolean, key: Int, value: Any?): Boolean {
        composer.q(isNode)
        composer.startReplaceGroup(key)
        return composer.changedInstance(value)
    }

    /** A new PathBuilder that starts with moveTo(x, y). */
    @JvmStatic fun h(x: Float, y: Float): r1 = r1(2).also { it.o(x, y) }

    /** close(), moveTo(x, y), lineTo(x2, y2). */
    @JvmStatic fun w(path: r1, x: Float, y: Float, x2: Float, y2: Float) {
        path.f(); path.o(x, y); path.m(x2, y2)
    }

    /** moveTo(x, y), horizontalLineToRelative(dx), verticalLineToRelative(dy). */
    @JvmStatic fun s(path: r1, x: Float, y: Float, dx: Float, dy: Float) {
        path.o(x, y); path.l(dx); path.v(dy)
    }
}
