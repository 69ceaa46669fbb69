/*
 * The settings' cloud card's click: ActionLambda's case 9, moved out of that R8 bag unchanged. Without a cloud
 * profile it runs the first action (the sign-in), with one the second (the cloud screen).
 */
package app.export

import androidx.compose.runtime.State
import net.torravan.dideban.viewer.data.cloud.CloudProfile

class CloudCardAction(val arg0: Any?, val arg1: Any?, val arg2: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val whenMissing = arg0 as () -> Unit
        val whenPresent = arg1 as () -> Unit
        val profile = arg2 as State<CloudProfile?>
        // The branch depends on whether a cloud profile is currently held.
        if (profile.value == null) whenMissing() else whenPresent()
    }
}
