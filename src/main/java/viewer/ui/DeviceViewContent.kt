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
            // The pairing cards (the device found, the start card) moved out unchanged to DevicePairingContent.
            2, 3 -> DevicePairingContent(dataValue, onAction, labelText, switchId)(scope)
            else -> StreamMenuContent(dataValue, onAction, labelText).invoke(scope)
        }
    }
}
