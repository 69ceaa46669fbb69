/*
 * Packs several unrelated zero-argument actions into one callable. kind picks the branch, and
 * target is cast to the type that branch needs, so a mismatched pair fails with a cast error when
 * invoked. Branches that only have side effects return Unit so that every branch fits the Any
 * return type.
 */
package app.export

import androidx.compose.runtime.MutableIntState
import kotlinx.serialization.descriptors.SerialDescriptor
import lambdas.DescriptorBuilderLambda
import permissions.PermissionRequester
import player.PlayerAction
import app.ui.ComposeUtils

class PendingActionThunk(
    val target: Any,
    val kind: Int,
) : kotlin.jvm.functions.Function0<Any> {
    override fun invoke(): Any =
        when (kind) {
            0 -> target as Float
            1 -> {
                val state = target as MutableIntState
                // Reads the value and writes it back plus one, so 4 becomes 5.
                val next = state.intValue + 1
                state.intValue = next
                Unit
            }
            2 -> {
                (target as PermissionRequester).launch("android.permission.CAMERA")
                Unit
            }
            3 -> {
                val serializersModule = (target as jb.c_2).a_3
                val descriptor = ComposeUtils.buildStructuredDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    lb.c_2.n,
                    emptyArray<SerialDescriptor>(),
                    DescriptorBuilderLambda((target as jb.c_2), 6),
                )
                lb.b_2(descriptor, serializersModule)
            }
            4 -> {
                val source = target as lb.g_2
                nb.s0_2.e(source, source.j)
            }
            5 -> net.torravan.dideban.viewer.data.patika.PatikaRepository.createTempCodeClient(target as net.torravan.dideban.viewer.data.patika.PatikaRepository)
            else -> {
                (target as PlayerAction).run()
                Unit
            }
        }
}
