/*
 * The settings' guide card's click: UiCallback's kind 14, moved out of that R8 bag unchanged. It has the
 * repository run the guided tour again (CameraRepository.refresh) in the screen's scope.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.torravan.dideban.viewer.data.CameraRepository

internal class TourRestartAction(@JvmField val owner: Any?, @JvmField val argument: Any?) : () -> Unit {
    override fun invoke() {
        val scope = owner as CoroutineScope
        // The refresh is launched, and invoke returns at once without waiting for it.
        val repository = argument as CameraRepository
        scope.launch {
            repository.refresh()
        }
    }
}
