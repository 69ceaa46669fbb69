/*
 * Starts the view model's endless appearance refresh loop only when enabled and analytics are
 * confirmed on.
 */
package app.media.ui

import kotlinx.coroutines.CoroutineScope

class EnabledWatcher(
    private val enabled: Boolean,
    private val viewModel: CameraViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (enabled && viewModel.analyticsEnabled.value == true) {
            viewModel.refreshAppearancesLoop()
        }
    }
}
