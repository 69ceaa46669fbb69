/*
 * A settings card of the list: SettingsListItem's theme card (case 0) or stream quality card (case 1), with the
 * screen's scope, the repository and the store's state.
 */
package app.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import net.torravan.dideban.viewer.data.CameraRepository
import net.torravan.dideban.viewer.data.ServerStoreState
import w1.compose

class RepositoryItemContent(
    private val scope: CoroutineScope,
    private val repository: CameraRepository,
    private val storeState: State<*>,
    private val case: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) = composer.compose {
        item.SettingsListItem(case, scope, repository, storeState as State<ServerStoreState?>)
    }
}
