/*
 * Packs the arguments for one of two composable calls into a single function of Composer and Int,
 * so the call can be stored and invoked later. The kind code set by the chosen secondary
 * constructor decides whether invoke renders CoreContent.screen or Widgets.labeledItem. The three
 * untyped slots are cast back to that call's parameter types.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.core

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.activityresult.Navigator
import app.screen.ScreenState
import app.widgets.ItemStyle
import app.widgets.Widgets
import kotlin.jvm.internal.Lambda

/**
 * Kind 0 means first, second and third hold a ScreenState, a Navigator and ContentActions. Any
 * other kind means they hold a String, an ItemStyle and a click action.
 */
class ContentLambda private constructor(
    private val kind: Int,
    private val flag: Boolean,
    private val changedFlags: Int,
    private val first: Any,
    private val second: Any,
    private val third: Any,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    constructor(flag: Boolean, state: ScreenState, navigator: Navigator, actions: ContentActions, changed: Int) : this(
        0,
        flag,
        changed,
        state,
        navigator,
        actions,
    )

    constructor(name: String, flag: Boolean, style: ItemStyle, action: () -> Unit, changed: Int) : this(
        1,
        flag,
        changed,
        name,
        style,
        action,
    )

    /**
     * The changed argument passed in is ignored. The flags captured at construction, with their
     * lowest bit set and passed through updateChangedFlags, go to the target instead.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val updated = updateChangedFlags(changedFlags or 1)
                CoreContent.screen(
                    flag,
                    first as ScreenState,
                    second as Navigator,
                    third as ContentActions,
                    composer,
                    updated,
                )
            }
            else -> {
                val updated = updateChangedFlags(changedFlags or 1)
                Widgets.labeledItem(
                    first as String,
                    flag,
                    second as ItemStyle,
                    third as () -> Unit,
                    composer,
                    updated,
                )
            }
        }
    }
}
