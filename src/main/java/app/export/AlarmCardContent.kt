/*
 * The settings' alarm card, shown while a Patika server is saved: ComposeContentLambda's case 3, moved out of that
 * R8 bag unchanged (the bag stays out of the build with its live grid and label cases). The card holds the alarm row
 * (PermissionRowContent); once the notification permission was asked and is still missing, a tap opens the app's
 * notification settings (SettingsAction).
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.export

import app.ui.ComposeUtils
import w1.*
import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import app.settings.SettingsAction as RequestAction
import app.push.AlarmNotifier
import app.rows.PermissionRowContent

class AlarmCardContent(val content: Any?) : (Any?, Composer, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Composer, flags: Any?) {
        val itemScope = scope as LazyItemScope
        var changed = (flags as Number).toInt()
        val context = content as Context
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changed(itemScope)) 4 else 2)
        }
        if ((changed and 0x13) != 18 || !composer.skipping) {
            composer.startReplaceGroup(-1768982297)
            var remembered = composer.rememberedValue()
            // The requested flag is seeded from AlarmNotifier once and kept across
            // recompositions. Later changes come only through this state, while granted is
            // read again on every pass.
            if (remembered === Composer.Empty) {
                remembered = mutableStateOf(AlarmNotifier.permissionAsked(context))
                composer.updateRememberedValue(remembered)
            }
            val requested = remembered as MutableState<Boolean>
            composer.endReplaceGroup()
            val granted = AlarmNotifier.hasNotificationPermission(context)
            val modifier = Modifier.fillMaxWidth(1.0f)
            // The row is clickable only after a request was made and while permission is
            // still missing.
            val enabled = requested.value && !granted
            composer.startReplaceGroup(-1768972451)
            val scopeChanged = (changed and 0xe) == 4
            val invalid = composer.changedInstance(context) or scopeChanged
            var onClick = composer.rememberedValue()
            // The click handler is rebuilt when the context instance changes or the item
            // scope was marked changed (bits 1 to 3 equal 4). Otherwise the remembered
            // handler is reused.
            if (invalid || onClick === Composer.Empty) {
                onClick = RequestAction(itemScope, context)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()
            ComposeUtils.RoundedCard(
                androidx.compose.foundation.a_2.f(modifier, enabled, null, onClick as () -> Unit, 6),
                null,
                e2.g_2.b(-236746531, PermissionRowContent(context, granted, requested), composer),
                composer, 384, 2
            )
        } else composer.skipToGroupEnd()
    }
}
