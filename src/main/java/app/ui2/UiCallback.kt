/*
 * One function object serves many unrelated UI callbacks. Kind picks a branch, and that branch
 * casts owner and argument to the types it expects before acting. Most branches forward a value to
 * a callback, update a Compose state or view model, or launch work in a scope, then return Unit.
 * Kinds 3 and 10 report scroll state and visible camera ids, 15 builds an enum descriptor and 16 a
 * JSON alternate-name map. Kind 13, the add-server form's save check, moved to ServerFormCheck. If
 * owner or argument does not match its kind, a ClassCastException is thrown only when the callback
 * is invoked.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.tree.CameraEntry
import app.tree.TreeGroup
import home.MainUiState
import viewer.ui.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import liveview.GridSettings
import viewer.ui.LiveCamera
import liveview.LiveViewModel
import liveview.ViewOption
import liveview.gridSizes
import net.torravan.dideban.viewer.data.DiscoveredLanServer
import net.torravan.dideban.viewer.data.CameraRepository

@Suppress("UNCHECKED_CAST")
internal class UiCallback(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val argument: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (owner as (Any?) -> Unit)(argument)
            }

            1 -> {
                (owner as (Any?) -> Unit)((argument as TreeGroup).key)
            }

            2 -> {
                (owner as (Any?) -> Unit)((argument as CameraEntry).cameraId)
            }

            // Returns whether the grid is scrolling, plus the ids of visible cameras matched by
            // item index. getOrNull drops indexes past the list: with six cameras and visible
            // indexes 4, 5 and 6, only the ids of cameras 4 and 5 are returned.
            3 -> {
                val state = owner as LazyGridState
                val cameras = argument as List<LiveCamera>
                val scrolling = state.isScrollInProgress
                // Ids of the cameras whose items are currently visible.
                val visibleIds = state.layoutInfo.visibleItemsInfo.mapNotNull { cameras.getOrNull(it.index)?.id }
                return Pair(scrolling, visibleIds)
            }

            4 -> {
                val option = owner as ViewOption
                (argument as MutableState<Any?>).value = option.value
            }

            // A stored size of zero or less means none has been chosen yet, so the settings
            // default is used, or 10 without settings. The result steps to the next larger entry
            // of gridSizes: with sizes 1, 4, 9, a size of 4 becomes 9 and 9 wraps to 1. gridSizes
            // must be non-empty, because first() throws otherwise.
            5 -> {
                val settings = owner as GridSettings?
                val gridSize = argument as MutableState<Int>
                val current = if (gridSize.value > 0) gridSize.value else settings?.defaultSize ?: 10
                // Next larger size, wrapping around after the largest one.
                val next = gridSizes.firstOrNull { it > current }
                gridSize.value = next ?: gridSizes.first()
            }

            6 -> {
                (owner as (String) -> Unit)((argument as LiveCamera).id)
            }

            // A pending size is required here, because !! throws on null. The size is applied
            // before the pending value is cleared.
            7 -> {
                val viewModel = owner as LiveViewModel
                val pendingSize = argument as MutableState<Int?>
                viewModel.setGridSize(pendingSize.value!!, null)
                pendingSize.value = null
            }

            8 -> {
                val applyPassword = owner as (String) -> Unit
                val passwordInput = argument as MutableState<String>
                applyPassword(passwordInput.value)
                // Clearing the input after the call leaves the field empty once the password has
                // been passed on.
                passwordInput.value = ""
            }

            9 -> {
                (owner as (ViewOption) -> Unit)(argument as ViewOption)
            }

            // Same as kind 3, but for a list instead of a grid.
            10 -> {
                val state = owner as LazyListState
                val cameras = argument as List<LiveCamera>
                val scrolling = state.isScrollInProgress
                val visibleIds = state.layoutInfo.visibleItemsInfo.mapNotNull { cameras.getOrNull(it.index)?.id }
                return Pair(scrolling, visibleIds)
            }

            11 -> {
                val selectLanServer = owner as (DiscoveredLanServer) -> Unit
                selectLanServer(argument as DiscoveredLanServer)
            }

            // Works as a back step: an open detail is closed first, and the selection is cleared
            // only when no detail is open.
            12 -> {
                val viewModel = owner as MainViewModel
                val uiState = argument as State<MainUiState>
                if (uiState.value.detail != null) {
                    viewModel.closeDetail()
                } else {
                    viewModel.uiState.update { it.copy(selection = null) }
                }
            }

            14 -> TourRestartAction(owner, argument)()

            // Builds a descriptor with one element per entry of values, named by each constant's
            // name in that order, with none marked optional.
            15 -> {
                val serializer = owner as EnumSerializer<*>
                val serialName = argument as String
                val values = serializer.values
                val descriptor = EnumDescriptor(serialName, values.size)
                for (value in values) {
                    descriptor.addElement(value.name, false)
                }
                return descriptor
            }

            // Maps every alternate name from each element's first JsonNames annotation to that
            // element's index.
            16 -> {
                val descriptor = owner as SerialDescriptor
                val json = argument as Json
                val map = LinkedHashMap<String, Int>()
                pb.i_2.i(descriptor, json)
                for (index in 0 until descriptor.elementsCount) {
                    val jsonNames = descriptor.getElementAnnotations(index).filterIsInstance<JsonNames>().firstOrNull()
                    val names = jsonNames?.names
                    if (names != null) {
                        for (name in names) {
                            val entity = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
                            // A name seen before, whether on another element or repeated on the
                            // same one, aborts with a message naming both elements. For example,
                            // names a and b on element 0 plus b on element 1 fail at b.
                            if (map.containsKey(name)) {
                                val message = "The suggested name '" + name + "' for " + entity + " " +
                                    descriptor.getElementName(index) + " is already one of the names for " + entity +
                                    " " + descriptor.getElementName(map.getValue(name)) + " in " + descriptor
                                throw jb.g_2(message)
                            }
                            map[name] = index
                        }
                    }
                }
                // An empty result is returned as emptyMap instead of the empty LinkedHashMap.
                return if (map.isEmpty()) emptyMap<String, Int>() else map
            }

            // Same behaviour as kind 0.
            17 -> {
                (owner as (Any?) -> Unit)(argument)
            }

            // The roles are reversed here: owner is the value, and argument is the state it is
            // written into.
            18 -> {
                (argument as MutableState<Any?>).value = owner
            }

            else -> {
                // Any other kind sets visible to false right away, before onDismissed runs in a
                // coroutine launched in the given scope.
                val scope = owner as CoroutineScope
                val visible = argument as MutableState<Boolean>
                visible.value = false
                scope.launch {
                    onDismissed()
                }
            }
        }
        // Branches without their own return end here with Unit.
        return Unit
    }
}
