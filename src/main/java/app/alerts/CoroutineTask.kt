/*
 * One of the app's small suspend jobs that R8 merged into one class, picked by kind (only the kinds that built code
 * launches are here): kind 7 ticks or unticks a server in the active selection (SwitchCallback's server row).
 */
package app.alerts

import kotlinx.coroutines.CoroutineScope
import net.torravan.dideban.viewer.data.CameraRepository
import net.torravan.dideban.viewer.data.ServerConfig

class CoroutineTask(
    private val first: Any?,
    private val second: Any?,
    completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            7 -> (first as CameraRepository).toggleServer((second as ServerConfig).id)
        }
    }
}
