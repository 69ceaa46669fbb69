/*
 * Stands for R8's a9.a_2, a bag: kotlin.io.CloseableKt (w is closeFinally, the end of use {}) and kotlinx.serialization's
 * SerialDescriptorsKt (v(name, kind, typeParameters) is buildSerialDescriptor with no elements), and a material icon
 * getter: G zoom in (zooming the timeline in).
 */
package a9

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ZoomIn
import androidx.compose.ui.graphics.vector.ImageVector
import java.io.Closeable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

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

    @OptIn(InternalSerializationApi::class)
    @JvmStatic fun v(serialName: String, kind: SerialKind, typeParameters: Array<SerialDescriptor>): SerialDescriptor =
        buildSerialDescriptor(serialName, kind, *typeParameters)

    @JvmStatic fun G(): ImageVector = Icons.Filled.ZoomIn
}
