/*
 * Draws a rounded strip of pager controls with previous and next buttons, a page label, an
 * optional auto-switch toggle and an optional delay label. The caller owns all paging, touring and
 * delay state and gets events only through the callbacks. Page steps are sent as -1 or +1, and
 * clamping or wrapping is left to onPageClick. The only state held here is whether the delay label
 * has focus, which drives its highlight.
 */
package viewer.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import app.ui4.ComposeScreens
import app.common.PersianFormatter.localizeDigits

@Composable
fun LivePagerControls(
    modifier: Modifier,
    compact: Boolean,
    paddingX: Float,
    paddingY: Float,
    alpha: Float,
    onPageClick: (Int) -> Unit,
    page: Int,
    pageCount: Int,
    onAutoSwitch: (() -> Unit)?,
    autoSwitchEnabled: Boolean,
    onDelayClick: (() -> Unit)?,
    delaySeconds: Int,
) {
    // The strip background is lighter in compact mode (0.4 against 0.55 opacity), while the alpha
    // parameter fades only the text and buttons.
    Row(
        modifier = modifier
            .background(Color.Black.copy(alpha = if (compact) 0.4f else 0.55f), CircleShape),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The click lambda is remembered with onPageClick as its key, so the same instance
        // survives recompositions until the callback itself changes.
        ComposeScreens.ControlButton(
            android.support.v4.media.session.a_2.u(),
            "صفحه قبل",
            paddingX,
            paddingY,
            alpha,
            remember(onPageClick) { { onPageClick(-1) } },
        )
        // The page is zero-based, so it is shown plus one. For example, page 0 of 3 reads as page
        // 1 of 3 before the digits are localized.
        Text(
            text = "صفحه ${page + 1} از $pageCount".localizeDigits(),
            color = Color.White.copy(alpha = alpha),
            maxLines = 1,
            style = MaterialTheme.typography.labelSmall.copy(
                fontSize = if (compact) 12.sp else 13.sp,
                shadow = Shadow(color = Color.Black),
            ),
        )
        ComposeScreens.ControlButton(
            c0.e_2.T(),
            "صفحه بعد",
            paddingX,
            paddingY,
            alpha,
            remember(onPageClick) { { onPageClick(1) } },
        )

        // The button appears only when a callback is given. Its icon and description follow
        // autoSwitchEnabled, so the same button either stops or starts switching.
        if (onAutoSwitch != null) {
            ComposeScreens.ControlButton(
                if (autoSwitchEnabled) z.d_2.H() else Icons.Filled.PlayArrow,
                if (autoSwitchEnabled) "توقف تعویض خودکار" else "شروع تعویض خودکار",
                paddingX,
                paddingY,
                alpha,
                onAutoSwitch,
            )
        }

        if (onDelayClick != null) {
            // Focus is tracked locally because the parent passes no focus state. The flag exists
            // only while onDelayClick is non-null.
            var delayFocused by remember { mutableStateOf(false) }
            // Modifier order matters: the outer 2dp padding spaces the label from its neighbours,
            // and the inner padding sits inside the background and click area, so the highlight
            // surrounds the text.
            Text(
                text = "$delaySeconds ثانیه".localizeDigits(),
                modifier = Modifier
                    .padding(horizontal = 2.dp)
                    .onFocusChanged(remember { { state: FocusState -> delayFocused = state.isFocused } })
                    .background(
                        if (delayFocused) Color.White.copy(alpha = 0.3f) else Color.Transparent,
                        CircleShape,
                    )
                    .clickable(onClick = onDelayClick)
                    .padding(horizontal = 8.dp, vertical = if (compact) 5.dp else 10.dp),
                color = Color.White.copy(alpha = alpha),
                maxLines = 1,
                style = MaterialTheme.typography.labelSmall.copy(
                    fontSize = if (compact) 11.sp else 12.sp,
                    shadow = Shadow(color = Color.Black),
                ),
            )
        }
    }
}
