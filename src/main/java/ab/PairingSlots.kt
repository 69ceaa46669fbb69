/*
 * R8's ab.d1_2 as the pairing scan card names it (kind 7): when the card opens, the camera permission is asked for
 * unless it is already granted.
 */
package ab

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

fun d1_2(launcher: ManagedActivityResultLauncher<String, Boolean>, granted: MutableState<Boolean>,
         completion: Continuation<*>?, kind: Int): suspend CoroutineScope.() -> Unit = {
    if (!granted.value) launcher.launch("android.permission.CAMERA")
}
