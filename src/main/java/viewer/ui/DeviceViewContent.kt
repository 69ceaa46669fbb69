/*
 * Renders one of several unrelated Compose fragments, chosen by switchId when the object is
 * invoked inside composition. Each branch reads its own types out of the three untyped constructor
 * values with unchecked casts. The caller must build the object with values that match the chosen
 * switchId, or composition throws a ClassCastException. The branches show a saved-view caption,
 * the live screen, a found-device card, the pairing prompt with its three actions, and a stream
 * dropdown list.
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
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.core.appColors
import app.icons.deviceIcon
import app.pairing.PairUiState
import app.pairing.PairingViewModel
import app.stream.ui.PtzController
import app.stream.ui.PtzState
import app.ui.ComposeUtils.CaptionText
import app.ui.ComposeUtils.InfoBanner as ErrorCard
import app.ui.SecondaryButton
import app.ui.StatusChip
import app.ui.accentColor
import net.torravan.dideban.viewer.data.ReviewStreamDto
import net.torravan.dideban.viewer.data.SavedView
import net.torravan.dideban.viewer.data.patika.PatikaDeviceViewDto

/**
 * Holds branch-specific inputs: dataValue, onAction and labelText change meaning with switchId, so
 * no field has a single type across branches.
 */
class DeviceViewContent(
    val dataValue: Any,
    val onAction: Any,
    val labelText: Any,
    val switchId: Int
) {
    /**
     * scope is read only by branch 3, as a ColumnScope. Generic casts check only the raw type at
     * runtime, so a List of the wrong element type passes here and fails later, at it.id.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any) {
        // Any switchId other than 0 to 3, including negative values, falls into the stream-menu
        // branch.
        when (switchId) {
            0 -> {
                val viewId = labelText as String
                // find returns the first view whose id matches. It yields null for an empty list
                // or an unknown id, and then the caption falls back to the layout's label.
                val selected = (dataValue as List<SavedView>).find { it.id == viewId }
                CaptionText(text = selected?.name ?: (onAction as ViewLayout).label, color = Color.White)
            }
            1 -> {
                val selectedId = labelText as MutableState<String?>
                val viewModel = onAction as MainViewModel
                // The cast requires an actual ArrayList; another List implementation would throw.
                val devices = dataValue as ArrayList<*>
                // Both callbacks clear selectedId after opening, so the selection does not persist
                // once another screen is open. The second path passes null instead of a device.
                LiveScreen(
                    devices = devices,
                    onOpenTechnician = {
                        viewModel.openTechnician(it)
                        selectedId.value = null
                    },
                    onOpenPatika = {
                        viewModel.openTechnician(null)
                        selectedId.value = null
                    }
                )
            }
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
            else -> StreamMenuContent(dataValue, onAction, labelText).invoke(scope)
        }
    }
}
