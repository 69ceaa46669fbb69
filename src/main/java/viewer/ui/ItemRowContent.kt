/*
 * Draws one row of a lazy list from an item index, with kind choosing what the row shows. Kinds 0
 * and other draw a LiveCamera through LiveScreen.CameraCard in modes 2 and 1. Kind 1 lays out a
 * device entry inline as a clickable card: a row holding an icon, a weighted text column and a
 * trailing button, with both click handlers remembered per entry. Every kind first merges its own
 * change checks into the caller's mask so that unchanged rows can be skipped.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ComposeCompilerApi::class)
package viewer.ui

import app.ui.ComposeUtils
import w1.*
import t1.*
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import components.AppWidgets
import net.torravan.dideban.viewer.data.DeviceLiveViewDto
import app.common.PersianFormatter
import app.core.AppTheme
import app.core.t5_2
import app.core.u5_2

/**
 * onRemove is the shared callback; kind 1 wraps it in DeviceEntryAction for both the card click
 * and the trailing button, while the camera kinds hand it to CameraCard.
 */
class ItemRowContent(
    private val items: List<Any?>,
    private val onRemove: Function1<Any?, Any?>,
    private val kind: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val item = p1 as LazyItemScope
        val i = (p2 as Number).toInt()
        val composer = p3 as Composer
        val bits = (p4 as Number).toInt()
        // Mark scope and index as changed or unchanged so the row can be skipped
        var dirty = bits
        // If the caller gave no change info for the scope slot, it is computed here: 4 means
        // changed and 2 means the same.
        if ((bits and 6) == 0) {
            dirty = bits or (if (composer.changed(item)) 4 else 2)
        }
        // The same applies to the index slot, using 32 for changed and 16 for the same.
        if ((bits and 48) == 0) {
            dirty = dirty or (if (composer.changed(i)) 32 else 16)
        }
        when (kind) {
            0 -> {
                // Skipping needs bits 2, 16 and 128 set and bit 1 clear; for example, bits 128
                // with scope and index unchanged gives dirty 146, which matches, while bits 0
                // gives 18 and always recomposes.
                if ((dirty and 147) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // An index out of range of items throws here.
                    val wb = items[i] as LiveCamera
                    composer.startReplaceGroup(-936398747)
                    LiveScreen.CameraCard(wb, 2, onRemove, composer, 48)
                    composer.endReplaceGroup()
                }
            }

            1 -> {
                if ((dirty and 147) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val mf = items[i] as DeviceEntry
                    composer.startReplaceGroup(-1922478629)
                    // The card fills the width and uses the theme card background with 12 percent
                    // rounded corners.
                    val cardModifier = Modifier.fillMaxWidth(1.0f)
                        .background(AppTheme.colors(composer).card, RoundedCornerShape(12))
                    composer.startReplaceGroup(-339106021)
                    // The open action is rebuilt only when onRemove or the entry instance changes;
                    // kind 0 of DeviceEntryAction is used for the card click.
                    val openChanged = composer.changed(onRemove) or composer.changedInstance(mf)
                    var openAction = composer.rememberedValue()
                    if (openChanged || openAction === Composer.Empty) {
                        openAction = DeviceEntryAction(onRemove, mf, 0)
                        composer.updateRememberedValue(openAction)
                    }
                    composer.endReplaceGroup()
                    val clickableModifier = cardModifier.clickable(onClick = openAction as () -> Unit)
                    val spacing = 10f
                    // The spacing of 10 sets both the vertical padding and the gap between row
                    // children; the horizontal padding is 14.
                    val rowModifier = clickableModifier.padding(horizontal = 14.dp, vertical = spacing.dp)

                    // Row: icon, weighted text column, trailing button
                    val rowPolicy = rowMeasurePolicy(
                        Arrangement.spacedBy(spacing.dp),
                        Alignment.CenterVertically,
                        composer,
                        54
                    )
                    // The row node is created on the first composition and reused after that, then
                    // given its measure policy, composition locals, key hash and modifier before
                    // its children are emitted.
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materializeModifier(rowModifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    // The key hash is written only when inserting or when the stored hash differs,
                    // which avoids updates on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        composer.updateRememberedValue(rowHash)
                        composer.apply(rowHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, ComposeUiNode.SetModifier)

                    // The device icon is drawn at 20 dp with a tint read from the composition, as
                    // the first row child.
                    val icon = AppWidgets.deviceIcon()
                    val tint = (composer.consume(t1.s0_2.a) as t1.q0_2).a
                    t1.k1_2.b(icon, null, Modifier.size(20.dp), tint, composer, 432, 0)

                    val weight = 1.0f
                    // The weight must be positive, and values above Float.MAX_VALUE are clamped;
                    // with 1.0 the column takes the row width left over after the icon and the
                    // button.
                    if (!(weight > 0.0)) {
                        throw IllegalArgumentException("invalid weight $weight; must be greater than zero")
                    }
                    val columnModifier = LayoutWeightElement(
                        if (!(weight > Float.MAX_VALUE)) weight else Float.MAX_VALUE,
                        true
                    )
                    val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materializeModifier(columnModifier)
                    // The column node follows the same create-or-reuse and update steps as the
                    // row, inside the still-open row.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        composer.updateRememberedValue(columnHash)
                        composer.apply(columnHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, ComposeUiNode.SetModifier)

                    // The column shows the view name, then the server name in the secondary
                    // colour, then a summary built from the camera count, tile count and interval
                    // seconds; PersianFormatter.format is applied to the whole summary string.
                    val view: DeviceLiveViewDto = mf.view
                    val title = view.name
                    val typography = u5_2.a
                    ComposeUtils.CaptionText(
                        title, null, (composer.consume(typography) as t5_2).i, 0L, 1, null,
                        composer, 24576, 42
                    )
                    ComposeUtils.CaptionText(
                        mf.server.name, null, (composer.consume(typography) as t5_2).o,
                        AppTheme.colors(composer).textSecondary.value.toLong(), 1, null, composer, 24576, 34
                    )
                    ComposeUtils.CaptionText(
                        PersianFormatter.format(
                            "${view.cameras.size} دوربین · ${view.tiles} کاشی · ${view.intervalSeconds} ثانیه"
                        ),
                        null, (composer.consume(typography) as t5_2).o,
                        AppTheme.colors(composer).textSecondary.value.toLong(), 0, null, composer, 0, 50
                    )
                    // Closes the column node; the row stays open for the trailing button.
                    composer.endNode()

                    composer.startReplaceGroup(372401722)
                    // The remove action is remembered with the same keys as the open action, but
                    // DeviceEntryAction kind 1 is used.
                    val removeChanged = composer.changed(onRemove) or composer.changedInstance(mf)
                    var removeAction = composer.rememberedValue()
                    if (removeChanged || removeAction === Composer.Empty) {
                        removeAction = DeviceEntryAction(onRemove, mf, 1)
                        composer.updateRememberedValue(removeAction)
                    }
                    composer.endReplaceGroup()
                    // The trailing button uses the remembered remove action and the shared icon
                    // content from LiveScreenSingletons.
                    t1.s1_2.d(
                        removeAction as () -> Unit, null, false, null,
                        LiveScreenSingletons.iconButtonContent, composer, 196608, 30
                    )
                    // Closes the row node, balancing the row's startReusableNode.
                    composer.endNode()
                    composer.endReplaceGroup()
                }
            }

            else -> {
                if ((dirty and 147) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same as kind 0, except that items is cast to ArrayList and CameraCard gets
                    // mode 1.
                    val wb = (items as ArrayList<*>)[i] as LiveCamera
                    composer.startReplaceGroup(-1318613436)
                    LiveScreen.CameraCard(wb, 1, onRemove, composer, 48)
                    composer.endReplaceGroup()
                }
            }
        }
        return Unit
    }
}
