/*
 * Handles the push alert switch in one of two modes, fixed by which constructor is used. The
 * (context, pushState) constructor records a new switch value, while the (pushState, context)
 * constructor delegates to pushStateEffect with a DisposableEffectScope as input. Both modes work
 * on the same MutableState.
 */
package app.settings

import android.content.Context
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch
import net.torravan.dideban.viewer.data.AppContainer
import push.pushStateEffect

/** هندلر تغییر سوئیچ هشدار. */
class PushToggleHandler private constructor(
    private val variant: Int,
    private val context: Context,
    private val pushState: MutableState<Boolean>
) : (Any?) -> Any {

    constructor(context: Context, pushState: MutableState<Boolean>) : this(0, context, pushState)

    constructor(pushState: MutableState<Boolean>, context: Context) : this(1, context, pushState)

    override fun invoke(input: Any?): Any =
        when (variant) {
            0 -> {
                // input must be a Boolean here. Any other value throws ClassCastException before
                // the state or the preference changes.
                val enabled = input as Boolean
                pushState.value = enabled
                context.getSharedPreferences("patika_push", Context.MODE_PRIVATE).edit()
                    .putBoolean("enabled", enabled).apply()
                // The sync is launched on AppContainer.scope only after the state and the
                // preference have been updated. apply() has already made the new value visible in
                // memory by then.
                AppContainer.scope.launch {
                    syncPushRegistration(context)
                }
                Unit
            }

            else -> pushStateEffect(pushState, context, input as DisposableEffectScope)
        }
}
