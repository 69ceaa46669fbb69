/*
 * Streams every repository update into the view model through a StateCollector until cancelled.
 */
package viewer.ui

import viewer.lists.StateCollector

internal suspend fun collectDevicesState(viewModel: LiveViewModel) {
    viewModel.repository.updates().collect(StateCollector(viewModel, 5))
}

internal suspend fun syncEnabledState(viewModel: LiveViewModel) {
    // Sends the negation of the overlay flag currently held in state.
    viewModel.repository.setTileOverlay(!viewModel.state.value.showTileOverlay)
}
