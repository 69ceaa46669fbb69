/* Stands for kotlin.io.CloseableKt (R8 name a9.a_2): w is closeFinally, the end of use {}. */
package a9

import java.io.Closeable

object a_2 {
    @JvmStatic fun w(closeable: Closeable?, cause: Throwable?) {
        when {
            closeable == null -> {}
            cause == null -> closeable.close()
            else -> try {
                closeable.close()
            } catch (e: Throwable) {
                cause.addSuppressed(e)
            }
        }
    }
}
