/*
 * The settings list's cards: ComposeLambda's kinds 6 (the cloud account card), 7 (the app lock card) and 8 (the guide
 * card), moved out of that R8 bag unchanged, with the same captures and kinds (the bag stays out of the build with its
 * form, camera, grid and playback kinds). SettingsLazyListContent builds them.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui2

import w1.*
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.alerts.CloudStatusContent
import app.export.CloudCardAction
import app.settings.SettingsSingletons as ItemContents
import app.ui.ComposeUtils
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.CameraRepository

class SettingsCards(val kind: Int, val first: Any?, val second: Any?) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        // Reads the cloud status from the settings store as composition state. That state drives
        // both the card's click action and its content.
        6 -> {
            p1 as Any
            val c = p2 as Composer
            val n2 = second as Function0<*>
            val n1 = first as Function0<*>
            if ((((p3 as Number).toInt() and 0x11) == 16) && c.skipping) {
                c.skipToGroupEnd()
            }
            else {
                val cloudSettings = AppContainer.cloud.profile
                val cloudCreateUpsell = w1.d_2.x(cloudSettings, null, null, c, 0, 2)
                val b12 = d_2.e(Modifier, 1.0f)
                c.startReplaceableGroup(-1769061165)
                // All three `changed` calls must run, hence `or`. The action is rebuilt if the
                // state object or either function changes.
                val a11 = c.changed(cloudCreateUpsell) or c.changed(n1) or c.changed(n2)
                var y11 = c.rememberedValue()
                if (a11 || y11 == Composer.Empty) {
                    val mutableStateOfInt = CloudCardAction(n1, n2, cloudCreateUpsell)
                    c.updateRememberedValue(mutableStateOfInt)
                    y11 = mutableStateOfInt
                }
                val actionCallback = y11 as Function0<*>
                c.endReplaceGroup()
                // The card content gets the same collected state as the click action, so both see
                // the same value.
                ComposeUtils.RoundedCard(b12.clickable(onClick = slot(actionCallback)), null, e2.g_2.b(-1273429831, CloudStatusContent(cloudCreateUpsell, 1), c), c, 384, 2)
            }
            Unit
        }

        // A full-width card whose content is built from the Context in `first` and the observed
        // state in `second`.
        7 -> {
            p1 as Any
            val c = p2 as Composer
            if ((((p3 as Number).toInt() and 0x11) == 16) && c.skipping) {
                c.skipToGroupEnd()
            }
            else {
                val b13 = d_2.e(Modifier, 1.0f)
                val lambda12 = e2.g_2.b(108711355, AppLockRow(first as Context, second as State<*>), c)
                ComposeUtils.RoundedCard(b13, null, lambda12, c, 390, 2)
            }
            Unit
        }

        8 -> {
            p1 as Any
            val c = p2 as Composer
            val cameraViewModel = second as CameraRepository
            val eVar = first
            if ((((p3 as Number).toInt() and 0x11) == 16) && c.skipping) {
                c.skipToGroupEnd()
            }
            else {
                val b14 = d_2.e(Modifier, 1.0f)
                c.startReplaceableGroup(-1768775850)
                // `changedInstance` compares by identity, so the callback is rebuilt only when a
                // different object is passed, not when an equal one is.
                val a13 = c.changedInstance(eVar) or c.changedInstance(cameraViewModel)
                var y13 = c.rememberedValue()
                if (a13 || y13 == Composer.Empty) {
                    val mutableStateOfInt2 = TourRestartAction(eVar, cameraViewModel)
                    c.updateRememberedValue(mutableStateOfInt2)
                    y13 = mutableStateOfInt2
                }
                val actionCallback2 = y13 as Function0<*>
                c.endReplaceGroup()
                // The card's content is the fixed `ItemContents.content`; only the click action
                // depends on the captured values.
                ComposeUtils.RoundedCard(b14.clickable(onClick = slot(actionCallback2)), null, ItemContents.content, c, 384, 2)
            }
            Unit
        }

        else -> Unit
    }
}
