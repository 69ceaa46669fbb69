/*
 * Supplies several composable contents through one three-argument function type. caseIndex selects
 * a device serial, a grid of live cells sized to the available width, a secondary text, a
 * permission setting row, or a label. Each case reads its flags integer to decide whether it can
 * skip recomposition, and cases 1 and 3 first add bits from their scope before that check.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.export

import app.ui.ComposeUtils
import w1.*
import t1.*
import android.content.Context
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.settings.SettingsAction as RequestAction
import app.common.Label
import app.live.LiveGridContent
import app.push.AlarmNotifier
import app.rows.PermissionRowContent
import app.state.StateUtils
import net.torravan.dideban.viewer.data.cloud.CloudDeviceDto

class ComposeContentLambda(val content: Any?, val caseIndex: Int) : (Any?, Composer, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Composer, flags: Any?) {
        when (caseIndex) {
            0 -> {
                val changed = (flags as Number).toInt()
                // Skipped only when bit 0 of changed is clear, bit 4 is set and the composer is
                // skipping. For example, 16 skips and 17 redraws the serial.
                if ((changed and 0x11) == 16 && composer.skipping) composer.skipToGroupEnd() else {
                    ComposeUtils.CaptionText((content as CloudDeviceDto).serial, null, null, 0L, 0, null, composer, 0, 62)
                }
            }
            1 -> {
                val constraints = scope as BoxWithConstraintsScope
                val changed = (flags as Number).toInt()
                val cells = content as List<*>
                // When bits 1 and 2 say nothing about constraints, 4 is added if they changed and
                // 2 if not. For example, 16 becomes 20 or 18.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(constraints)) 4 else 2) else changed
                // Only 18 under mask 0x13, with a skipping composer, skips. So unchanged
                // constraints skip and changed ones (20) recompose.
                if ((dirty and 0x13) != 18 || !composer.skipping) {
                    // Widths under 600dp always use four columns; wider ones use one column per
                    // cell. For example, 480dp gives 120dp cells, and 900dp with 3 cells gives
                    // 300dp.
                    val columns = if (constraints.maxWidth < 600.dp) 4 else cells.size.coerceAtLeast(1)
                    val cellWidth = constraints.maxWidth / columns
                    c1.m0_2.a(
                        Modifier.fillMaxWidth(1.0f), c1.i_2.d, c1.f_2(4), columns, 0, null,
                        e2.g_2.b(-1857345411, LiveGridContent(cells, cellWidth), composer),
                        composer, 1573302, 48
                    )
                } else composer.skipToGroupEnd()
            }
            2 -> {
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) composer.skipToGroupEnd() else {
                    val color = StateUtils.getOutlinedColor(composer)
                    val style = composer.consume(t1.u5_2.a).i
                    ComposeUtils.CaptionText(content as String, null, style, color, 0, null, composer, 0, 50)
                }
            }
            3 -> AlarmCardContent(content)(scope, composer, flags)
            else -> {
                val changed = (flags as Number).toInt()
                // Uses the same skip test as case 0, written the other way round: it composes
                // unless bit 0 is clear, bit 4 is set and the composer is skipping.
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    val text = (content as Label).text
                    val style = composer.consume(t1.u5_2.a).h
                    t1.q5_2.b(text, null, p2.v_2.c, 0L, 0L, null, 0L, 0, false, 0, 0, style, composer, 384, 0, 65530)
                } else composer.skipToGroupEnd()
            }
        }
    }
}
