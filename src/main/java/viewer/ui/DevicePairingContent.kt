/*
 * The pairing screen's device cards: DeviceViewContent's branches 2 (the device found, its state chips and, while
 * its tunnel is down, a refresh) and 3 (the start card: scan a QR code, enter the serial and code, or log in with a
 * temporary code; the first action is the primary button, LoadingButton), moved out of that R8 bag unchanged (its
 * saved-view caption and live-screen branches wait on their own pieces). SectionCard draws it as its column content
 * (R8's ec.e1_2).
 */
package viewer.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CloudOff
import androidx.compose.material.icons.outlined.QrCodeScanner
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.core.appColors
import app.icons.deviceIcon
import app.pairing.PairUiState
import app.pairing.PairingViewModel
import app.ui.ComposeUtils.CaptionText
import buttons.LoadingButton as ErrorCard
import components.SecondaryButton
import components.StatusChip
import components.accentColor
import net.torravan.dideban.viewer.data.patika.PatikaDeviceViewDto
import w1.compose

class DevicePairingContent(
    val dataValue: Any,
    val onAction: Any,
    val labelText: Any,
    val switchId: Int
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = composer.compose { this(scope) }

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any) {
        when (switchId) {
            2 -> {
                val patikaState = onAction as PairUiState
                val deviceView = dataValue as PatikaDeviceViewDto
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box(
                        modifier = Modifier
                            .size(52.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .background(accentColor().copy(alpha = 0.14f)),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(deviceIcon(), contentDescription = null, tint = accentColor())
                    }
                    Spacer(Modifier.width(12.dp))
                    // weight(1f) gives the text column the width left after the 52 dp icon box and
                    // the 12 dp spacer.
                    Column(Modifier.weight(1f)) {
                        CaptionText(text = "دستگاه پیدا شد", style = MaterialTheme.typography.titleMedium)
                        // Left-to-right isolate keeps the serial readable inside right-to-left text
                        Text(
                            text = "\u2066${deviceView.serial}\u2069",
                            color = appColors().mutedText,
                            style = MaterialTheme.typography.bodySmall.copy(fontFamily = FontFamily.Monospace)
                        )
                    }
                }
                Spacer(Modifier.height(14.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The tunnel check comes first, so a device that is both online and
                    // tunnel-connected gets the first label. Online without a tunnel gets the
                    // second label, and anything else gets the third. The highlighted flag is true
                    // only for a connected tunnel.
                    StatusChip(
                        when {
                            deviceView.isTunnelConnected() -> "متصل"
                            deviceView.isOnline() -> "در حال اتصال"
                            else -> "بدون اینترنت"
                        },
                        deviceView.isTunnelConnected(),
                        null
                    )
                    // The channel chip appears only for a non-empty list. For example, four
                    // channels produce the text "4" followed by the unit word.
                    if (deviceView.channels.isNotEmpty()) {
                        StatusChip("${deviceView.channels.size} کانال", true, null)
                    }
                    if (patikaState.sameNetwork) {
                        StatusChip("روی همین شبکه", true, null)
                    }
                }
                // The offline hint and the refresh button show only while the tunnel is down.
                // labelText is cast only inside this block, so in the connected state it may hold
                // a value of any type.
                if (!deviceView.isTunnelConnected()) {
                    Spacer(Modifier.height(12.dp))
                    val pairing = labelText as PairingViewModel
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            Icons.Outlined.CloudOff,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = appColors().mutedText
                        )
                        Spacer(Modifier.width(8.dp))
                        CaptionText(
                            text = "دستگاه هنوز به سرور پاتیکا وصل نشده است. اینترنت دستگاه را بررسی کنید.",
                            modifier = Modifier.weight(1f),
                            style = MaterialTheme.typography.bodySmall,
                            color = appColors().mutedText
                        )
                        // Refresh is disabled while the pairing state reports busy, so it cannot
                        // be tapped again until the current state clears.
                        TextButton(onClick = pairing::refreshDevice, enabled = !patikaState.busy) {
                            Icon(Icons.Outlined.Refresh, contentDescription = null)
                        }
                    }
                }
            }
            3 -> {
                // This branch must be invoked from inside a Column, because
                // align(Alignment.CenterHorizontally) exists only in ColumnScope and the cast
                // fails otherwise.
                val columnScope = scope as ColumnScope
                Box(
                    modifier = with(columnScope) { Modifier.align(Alignment.CenterHorizontally) }
                        .size(92.dp)
                        .clip(RoundedCornerShape(28.dp))
                        .background(accentColor().copy(alpha = 0.14f)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        Icons.Outlined.QrCodeScanner,
                        contentDescription = null,
                        modifier = Modifier.size(52.dp),
                        tint = accentColor()
                    )
                }
                Spacer(Modifier.height(16.dp))
                CaptionText(
                    text = "دستگاه پاتیکا را به گوشی وصل کنید",
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.titleMedium,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(8.dp))
                CaptionText(
                    text = "روی صفحه\u0654 دستگاه، در بخش «ابر پاتیکا» کد جفت\u200cسازی را باز کنید و کد QR آن را با دوربین گوشی اسکن کنید.",
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.bodyMedium,
                    color = appColors().mutedText,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(20.dp))
                // The three actions come from dataValue, onAction and labelText in that order, and
                // each must be a no-argument function. The first is drawn with ErrorCard, the
                // other two as secondary buttons.
                ErrorCard(text = "اسکن کد QR", onClick = dataValue as () -> Unit)
                Spacer(Modifier.height(10.dp))
                SecondaryButton("وارد کردن سریال و کد", onAction as () -> Unit, null)
                Spacer(Modifier.height(10.dp))
                SecondaryButton("ورود با کد موقت اتصال", labelText as () -> Unit, null)
            }
        }
    }
}
