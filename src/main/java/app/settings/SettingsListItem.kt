/*
 * Wraps a settings body in a full-width SectionCard for use as a lazy list item, and passes
 * variant, scope, repository and state to SettingsBody unchanged.
 */
package app.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import net.torravan.dideban.viewer.data.ServerStoreState
import net.torravan.dideban.viewer.data.CameraRepository
import app.ui.ComposeUtils.RoundedCard as SectionCard

@Composable
fun LazyItemScope.SettingsListItem(
    variant: Int,
    scope: CoroutineScope,
    store: CameraRepository,
    storeState: State<ServerStoreState?>
) {
    val s = Modifier.fillMaxWidth()

    SectionCard(s) {
        SettingsBody(variant, scope, store, storeState)
    }
}
