/*
 * Supplies the content of a lazy-list item as a composable lambda, with kind choosing between a
 * server row (kind 0) and a camera row (other kinds). Both paths skip when nothing changed,
 * remember a StateToggle click handler keyed on state and query, and draw it through
 * LiveScreen.IconLabelButton. The selection count shown is the size of selected.
 */
package viewer.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import icons.ComposableSingletons
import net.torravan.dideban.viewer.data.ServerConfig
import shared.StateToggle
import vectors.OutlinedIcons

/**
 * items is cast per kind: ServerConfig for kind 0 and LiveCamera otherwise, so a mismatched kind
 * throws at the cast.
 */
class ItemContent(
    private val items: Any?,
    private val selected: List<Any?>,
    private val enabled: Boolean,
    private val state: MutableState<Any?>,
    private val query: String,
    private val kind: Int
) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val item = p1 as LazyItemScope
                val composer = p2 as Composer
                val bits = (p3 as Number).toInt()
                // When the changed mask reports no changes ((bits and 17) == 16) and the composer
                // is skipping, the whole body is skipped and the earlier output stays.
                if ((bits and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val label = (items as ServerConfig).name
                    val count = selected.size
                    val icon = ComposableSingletons.filledIcon()
                    composer.startReplaceGroup(373060539)
                    // The toggle is rebuilt only when state or query changes or nothing is stored
                    // yet, so recompositions reuse the same lambda instance.
                    val changed = composer.changed(state) or composer.changed(query)
                    var toggle = composer.rememberedValue()
                    if (changed || toggle === Composer.Empty) {
                        toggle = StateToggle(query, state, 1)
                        composer.updateRememberedValue(toggle)
                    }
                    composer.endReplaceGroup()
                    // Kind 0 passes the server name, a filled icon and mode 0 to the button.
                    LiveScreen.IconLabelButton(label, count, icon, enabled, 0, toggle as () -> Unit, composer, 24576)
                }
                return Unit
            }

            else -> {
                val item = p1 as LazyItemScope
                val composer = p2 as Composer
                val bits = (p3 as Number).toInt()
                val camera = items as LiveCamera
                if ((bits and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A null camera name is shown as an empty label.
                    val label = camera.name ?: ""
                    val count = selected.size
                    // Active cameras get the filled icon and inactive ones the outlined icon.
                    val icon = if (camera.active) ComposableSingletons.filledIcon() else OutlinedIcons.outlinedIcon()
                    composer.startReplaceGroup(1355259668)
                    val changed = composer.changed(state) or composer.changed(query)
                    var toggle = composer.rememberedValue()
                    if (changed || toggle === Composer.Empty) {
                        // The camera path builds StateToggle kind 2, where the server path uses
                        // kind 1, inside its own replace group.
                        toggle = StateToggle(query, state, 2)
                        composer.updateRememberedValue(toggle)
                    }
                    composer.endReplaceGroup()
                    LiveScreen.IconLabelButton(label, count, icon, enabled, 1, toggle as () -> Unit, composer, 24576)
                }
                return Unit
            }
        }
    }
}
