/*
 * Draws one grid cell as a 16:9 tile and wires its gestures. The slot index is mapped through
 * items to a tile key, and selection and load state are read from the shared mutable states. The
 * resulting modifier chain adds stacking, dimming, a drag gesture and a tap handler before
 * GridTile draws the tile.
 */
package viewer.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.zIndex
import app.tile.GridTile

/**
 * Content of one grid cell; [items] maps the cell index to the tile index.
 */
internal class PageItemContent(
    private val items: List<Int>,
    private val itemKey: (Int) -> ViewItem,
    private val totalCount: Int,
    private val onSelect: (Int) -> Unit,
    private val spacing: Float,
    private val selectedIndex: Int,
    private val onLoad: (Int, Int) -> Unit,
    private val onItemClick: (ViewItem) -> Unit,
    private val selectedState: MutableState<Int?>,
    private val loadedState: MutableState<Int>,
    private val pageState: MutableState<Any?>,
    private val onRetry: (Int) -> ViewTileState,
    private val enabled: Boolean
) : @Composable (e1.n_2, Int) -> Unit {
    @Composable
    override fun invoke(animationInfo: e1.n_2, slotIndex: Int) {
        val slotKey: Int = items[slotIndex]
        val item: ViewItem = itemKey(slotKey)
        val isSelected: Boolean = selectedState.value == slotKey
        // The scale is loaded over total, falling back to 1 when either value is zero or negative;
        // with 3 loaded of 4, ratio is 0.75 and imageHeight is 9 × 0.75 / 16 = 0.421875.
        val ratio: Float = if (totalCount > 0 && loadedState.value > 0) loadedState.value.toFloat() / totalCount else 1.0f
        // Height of a 16:9 tile at the current scale
        val imageHeight: Float = 9.0f * ratio / 16.0f
        var layerModifier: Modifier = Modifier
        val baseModifier: Modifier = Modifier.aspectRatio(1.7777778f)
        // The selected tile is raised to z-index 2 so it draws over its neighbours.
        val zAndClick: Modifier = baseModifier.zIndex(if (isSelected) 2.0f else 0.0f)
        if (isSelected) {
            layerModifier = layerModifier.graphicsLayer(remember { b3.d0_2(pageState) })
        }
        // Other tiles are dimmed while one is selected
        val targetAlpha: Float = if (selectedState.value != null && !isSelected) 0.7f else 1.0f
        // Keying pointerInput on slot, total and ratio restarts the drag gesture when any of them
        // changes, and remember rebuilds the TileDragGesture only when its listed inputs change.
        val dragModifier: Modifier = qa.a_2.o(zAndClick.then(layerModifier), targetAlpha).pointerInput(
            slotKey, totalCount, ratio,
            block = remember(slotKey, ratio, imageHeight, onSelect, spacing, totalCount, selectedIndex, onLoad) {
                TileDragGesture(slotKey, selectedState, pageState, ratio, imageHeight, onSelect, spacing, totalCount, selectedIndex, onLoad)
            }
        )
        // The tap handler is a kind 0 PageLoadCoroutine, restarted when the slot or its item
        // changes.
        val clickModifier: Modifier = dragModifier.pointerInput(
            slotKey, item,
            remember(item, onItemClick, slotKey, onSelect) { PageLoadCoroutine(item, onItemClick, slotKey, onSelect, 0) }
        )
        Box(clickModifier) {
            GridTile(item, onRetry(slotKey), enabled, Modifier.fillMaxSize())
        }
    }
}
