/*
 * One server row of the settings list, the server at the item's index: its active tick (the tick adds the server
 * to the active selection or takes it out), its name and address, and its edit and delete buttons. Edit hands the
 * server to onEdit (the screen opens edit_server/{serverId}); delete puts it in confirmTarget, which the screen's
 * confirmation dialog reads.
 */
package app.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.core.appColors
import app.ui.ComposeUtils.CaptionText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.torravan.dideban.viewer.data.CameraRepository
import net.torravan.dideban.viewer.data.ServerConfig
import w1.compose

class ListItemContent(
    private val items: List<*>,
    private val selectedKeys: Set<*>,
    private val scope: CoroutineScope,
    private val repository: CameraRepository,
    private val onEdit: (Any?) -> Unit,
    private val confirmTarget: MutableState<Any?>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, index: Int, composer: Composer, changed: Int) = composer.compose {
        val server = items[index] as ServerConfig
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Checkbox(server.id in selectedKeys, { scope.launch { repository.toggleServer(server.id) } })
            Column(Modifier.weight(1f)) {
                CaptionText(server.name, style = MaterialTheme.typography.titleSmall)
                CaptionText("${server.host}:${server.port}", style = MaterialTheme.typography.bodySmall, color = appColors().mutedText)
            }
            IconButton({ onEdit(server) }) { ScreenLambdas.editScreen() }
            IconButton({ confirmTarget.value = server }) { ScreenLambdas.deleteScreen() }
        }
    }
}
