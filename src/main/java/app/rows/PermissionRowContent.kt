/*
 * The alarm row of the settings' notification card: the alarm switch (PushToggleHandler: the choice is stored and
 * the Patika servers follow it; while the row is shown, the switch follows the stored choice) and whether this app may
 * show notifications. Not granted and not yet asked, the row asks once (the same "asked" mark as the start's
 * request); asked and refused, the card opens the app's notification settings.
 */
package app.rows

import android.Manifest
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.core.appColors
import app.push.AlarmNotifier
import app.settings.PushToggleHandler
import app.ui.ComposeUtils.CaptionText
import w1.compose

class PermissionRowContent(
    private val context: Context,
    private val granted: Boolean,
    private val requested: MutableState<Boolean>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        val pushState = remember { mutableStateOf(AlarmNotifier.isEnabled(context)) }
        DisposableEffect(context) { PushToggleHandler(pushState, context)(this) as DisposableEffectResult }
        val ask = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                CaptionText("هشدارهای دوربین", style = MaterialTheme.typography.titleSmall)
                CaptionText(
                    when {
                        granted -> "اعلان هشدارها روی این گوشی مجاز است."
                        requested.value -> "اعلان‌ها مجاز نیست؛ برای باز کردن تنظیمات اعلان بزنید."
                        else -> "برای دیدن هشدارها، اجازهٔ اعلان لازم است."
                    },
                    style = MaterialTheme.typography.bodySmall, color = appColors().mutedText,
                )
                if (!granted && !requested.value) {
                    TextButton({
                        AlarmNotifier.markPermissionAsked(context)
                        requested.value = true
                        ask.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }) { CaptionText("اجازه دادن") }
                }
            }
            Switch(pushState.value, { PushToggleHandler(context, pushState)(it) })
        }
    }
}
