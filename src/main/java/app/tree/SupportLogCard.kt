/*
 * The settings' support card (sending the app's log to support): DeviceScreenLambda's preset row, its else case, moved
 * out of that R8 bag unchanged with its constructor (the bag stays out of the build with the server picker, the device
 * sheet and the scanner). The card is disabled while uiState holds true (a log is being sent); a tap runs PresetHandler,
 * which sends it.
 */
package app.tree

import w1.*
import android.content.Context
import app.ui.ComposeUtils
import kotlinx.coroutines.CoroutineScope as PresetStore
import net.torravan.dideban.viewer.data.CameraRepository
import viewer.ui.PresetHandler

class SupportLogCard(context: Context, presetStore: PresetStore, repository: CameraRepository, uiState: w1.s0_2<Any?>) : Function3<Any?, Any?, Any?, Any> {
    @JvmField val primary: Any? = presetStore
    @JvmField val secondary: Any? = repository
    @JvmField val tertiary: Any? = context
    @JvmField val uiState: w1.s0_2<Any?> = uiState

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any {
        val modifier = i2.n_2.a
        // Sentinel compared by identity (===) with each value read from L. Meeting it means no
        // handler has been stored in that slot yet, so one is built and passed to g0.
        val emptySlot = w1.l_2.a
        val composer = composerArg as w1.o_2
        val changed = (changedArg as Number).toInt()
        val context = tertiary as Context
        val repository = secondary as CameraRepository
        val presetStore = primary as PresetStore
        // Same skip test as case 1: the body is skipped only when changed and 0x11 equals
        // 16 and C() returns true.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.Q()
        } else {
            val fillModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
            // The action is enabled exactly when uiState holds false, so a true uiState
            // disables it.
            val enabled = !(uiState.value as Boolean)
            composer.W(-1768654338)
            // Kotlin's Boolean or does not short-circuit, so all three i() calls run on
            // every invocation even after an earlier one returns true.
            val changedAction = composer.i(presetStore) or composer.i(repository) or composer.i(context)
            var actionHandler = composer.L()
            if (changedAction || actionHandler === emptySlot) {
                // PresetHandler also captures uiState but is not keyed on it; only
                // presetStore, repository and context trigger a rebuild.
                actionHandler = PresetHandler(context, presetStore, repository, uiState)
                composer.g0(actionHandler)
            }
            val onPresetAction = actionHandler as () -> Unit
            composer.q(false)
            // enabled and onPresetAction go together with fillModifier into
            // androidx.compose.foundation.a_2.f, and the result is the modifier given to
            // a9.a_2.c along with applyPresetContent.
            ComposeUtils.RoundedCard(
                androidx.compose.foundation.a_2.f(fillModifier, enabled, null, onPresetAction, 6),
                null,
                app.settings.PresetLambdas.applyPresetContent,
                composer,
                384,
                2
            )
        }
        return Unit
    }
}
