/*
 * Renders the body of one settings card, chosen by variant: 0 shows the app theme picker, and any
 * other value shows the stream quality lock picker. Each picker has a header row with an icon and
 * a title, then a row of filter chips built from fixed key and label pairs. A chip's selected flag
 * is read from storeState, and a tap writes its key back through the repository in the caller's
 * scope. No selection is held locally.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Brightness6
import androidx.compose.material.icons.outlined.HighQuality
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.torravan.dideban.viewer.data.ServerStoreState
import net.torravan.dideban.viewer.data.CameraRepository
import app.core.appColors
import app.ui.ComposeUtils.CaptionText as AppText

@Composable
fun SettingsBody(
    variant: Int,
    scope: CoroutineScope,
    store: CameraRepository,
    storeState: State<ServerStoreState?>
) {
    // Every variant other than 0 goes to the quality section, so 1 and 7 both render the same
    // card.
    when (variant) {
        0 -> {  // Theme

                Column {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            Icons.Outlined.Brightness6,
                            null,
                            tint = MaterialTheme.colorScheme.primary
                        )
                        Spacer(Modifier.width(12.dp))
                        AppText("پوسته\u0654 برنامه", style = MaterialTheme.typography.titleSmall)
                    }
                    Spacer(Modifier.height(10.dp))
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // The keys are what gets compared with the store and written to it; the
                        // labels are only display text.
                        listOf(
                            "system" to "سیستم",
                            "dark" to "تیره",
                            "light" to "روشن"
                        ).forEach { (k, label) ->
                            val current = storeState.value?.themeMode ?: "system"
                            // Reading storeState.value during composition makes the chips
                            // recompose when the state changes. While it is null, "system" counts
                            // as current and that chip shows as selected. A stored key that
                            // matches none of the three leaves every chip unselected. A click only
                            // launches the write, so the highlight moves only after storeState
                            // changes.
                            FilterChip(
                                selected = current == k,
                                onClick = { scope.launch { store.setThemeMode(k) } },
                                label = { AppText(label) }
                            )
                        }
                    }
                }

        }

        else -> {  // Quality

                Column {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            Icons.Outlined.HighQuality,
                            null,
                            tint = MaterialTheme.colorScheme.primary
                        )
                        Spacer(Modifier.width(12.dp))
                        AppText("قفل استریم", style = MaterialTheme.typography.titleSmall)
                    }
                    // The 4.dp gap keeps the description close to its title. The chip row below
                    // keeps the same 10.dp gap as the theme section.
                    Spacer(Modifier.height(4.dp))
                    AppText(
                        "کیفیت پخش زنده در گرید و تمام\u200cصفحه. دکمه\u0654 تغییر کیفیت هر دوربین همچنان کار می\u200cکند.",
                        style = MaterialTheme.typography.bodySmall,
                        color = appColors().textSecondary
                    )
                    Spacer(Modifier.height(10.dp))
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        listOf(
                            "auto" to "خودکار",
                            "high" to "کیفیت بالا",
                            "low" to "کیفیت پایین"
                        ).forEach { (v, label) ->
                            val current = storeState.value?.streamLock ?: "auto"
                            // This follows the same pattern as the theme chips, with "auto" as the
                            // fallback while storeState is null. setStreamQuality receives the raw
                            // key, for example "high".
                            FilterChip(
                                selected = current == v,
                                onClick = { scope.launch { store.setStreamQuality(v) } },
                                label = { AppText(label) }
                            )
                        }
                    }
                }

        }
    }
}
