/*
 * Turns one class into ten composable bodies, chosen by `kind`, each run as (modifier or scope,
 * Composer, changed flags). Each body either skips when the Composer says nothing changed or emits
 * UI: menu items, selectable boxes, cards and button content. Kind 0 instead returns a Modifier.
 * `first` and `second` carry the values each body captured. Every callback built inside is cached
 * with `rememberedValue`/`updateRememberedValue` and rebuilt only when its inputs change, inside a
 * `startReplaceableGroup`/`end` pair that must stay balanced.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package app.ui2

import w1.*
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.size
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import addserver.AddServerUiState
import app.alerts.CloudStatusContent
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillTree
import app.common.SharedComposables
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import p2.v_2
import app.export.ActionLambda
import androidx.compose.foundation.layout.ColumnScope
import app.settings.SettingsSingletons as ItemContents
import app.media.ui.MediaController
import app.media.ui.TimeRange
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import app.core.ThemeColors
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.core.AppTheme
import androidx.compose.ui.Modifier
import app.ui.ComposeUtils
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.CameraRepository
import viewer.ui.LiveCamera

/**
 * `first` and `second` are cast to different types per `kind`, so the constructor arguments must
 * match the branch that will run, or `invoke` throws ClassCastException.
 */
class ComposeLambda(val kind: Int, val first: Any?, val second: Any?) : Function3<Any?, Any?, Any?, Any?> {

    // kind 3
    constructor(option: LiveCamera, onSelect: Function1<*, *>) : this(3, onSelect, option)

    /**
     * `p2` is always the Composer and `p3` the changed bitmask, while `p1` is a Modifier (kind 0),
     * a ColumnScope (kind 4) or an ignored scope.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        // Returns a Modifier, not Unit. The input modifier is extended with position and focus
        // callbacks tied to an autofill node built from the list in `second`.
        0 -> {
            val q = p1 as Modifier
            val c = p2 as Composer
            (p3 as Number).toInt()
            c.startReplaceableGroup(1777456139)
            // Wrapping the `first` callback in updated state lets the node's lambda read the
            // newest callback without rebuilding the node when only the callback changes.
            val r = w1.d_2.S(first as Function1<*, *>, c)
            c.startReplaceableGroup(1497594778)
            val s = second as List<*>
            val s5 = c.changed(s)
            var t = c.rememberedValue()
            val composerEmptyType = Composer.Empty
            // The node is rebuilt only when the list changes, or on first composition, when the
            // slot still holds the EMPTY sentinel.
            if (s5 || t == composerEmptyType) {
                val anon = AutofillNode(slot(s), onFill = slot(StateLambda(r, 0)))
                c.updateRememberedValue(anon)
                t = anon
            }
            val u = t as AutofillNode
            c.endReplaceGroup()
            val v = c.consume(LocalAutofill) as Autofill
            val w = c.consume(LocalAutofillTree) as AutofillTree
            // The node is put into the autofill tree under its id on every composition. A repeated
            // id overwrites the entry, so re-running this does not add duplicates.
            w += u
            c.startReplaceableGroup(1497601729)
            val s7 = c.changedInstance(u)
            var y = c.rememberedValue()
            if (s7 || y == composerEmptyType) {
                val anon = ValueLambda(u, 1)
                c.updateRememberedValue(anon)
                y = anon
            }
            val function1 = y as Function1<*, *>
            c.endReplaceGroup()
            val a = q.onGloballyPositioned(slot(function1))
            c.startReplaceableGroup(1497603992)
            // Uses `or`, not `||`, so both `changedInstance` calls always run and the Composer
            // reads the same number of slots on every pass.
            val s8 = c.changedInstance(v) or c.changedInstance(u)
            var y1 = c.rememberedValue()
            if (s8 || y1 == composerEmptyType) {
                // The focus callback captures both the autofill service and the node and is
                // recreated if either instance changes.
                val anon = PairCallback(0, v, u)
                c.updateRememberedValue(anon)
                y1 = anon
            }
            val function12 = y1 as Function1<*, *>
            c.endReplaceGroup()
            val focused = a.onFocusChanged(slot(function12))
            // Closes the group opened at the start of this branch.
            c.endReplaceGroup()
            focused
        }

        1 -> {
            p1 as Any
            val c = p2 as Composer
            // Skips when flags have bit 4 set and bit 0 clear and the Composer allows skipping.
            // For example, flags 16 give 16 and 17 = 16, so the body is skipped; flags 17 give 17,
            // so it is recomposed.
            if ((((p3 as Number).toInt() and 0x11) == 16) && c.skipping) {
                c.skipToGroupEnd()
            }
            else {
                // Each pair is one menu entry: the option it selects and the label text shown for
                // it.
                val theme = listOf(
                    Pair(ThemeColors.Wide, "\u06f1\u06f6:\u06f9"),
                    Pair(ThemeColors.Fit, "\u0646\u0633\u0628\u062a \u0627\u0635\u0644\u06cc \u062f\u0648\u0631\u0628\u06cc\u0646"),
                    Pair(ThemeColors.Fill, "\u067e\u0631 \u06a9\u0631\u062f\u0646 \u0635\u0641\u062d\u0647"),
                    Pair(ThemeColors.Stretch, "\u06a9\u0634\u06cc\u062f\u0647 \u062f\u0631 \u0642\u0627\u0628"))
                val for1 = first as Function1<*, *>
                val current8 = second as ThemeColors
                for (pair in theme) {
                    val current = pair.first
                    val current2 = pair.second
                    val itemText = e2.g_2.b(-1097238825, ScreenContentLambda(current2, 0), c)
                    c.startReplaceableGroup(166121437)
                    // The click callback is cached per item and rebuilt when the selection
                    // callback or that item's option changes.
                    val a2 = c.changed(for1) or c.changed(current)
                    var y2 = c.rememberedValue()
                    if (a2 || y2 == Composer.Empty) {
                        val anon = UiCallback(0, for1, current)
                        c.updateRememberedValue(anon)
                        y2 = anon
                    }
                    val function0 = y2 as Function0<*>
                    c.endReplaceGroup()
                    // The trailing content gets both this item's option and the currently selected
                    // value from `second`.
                    t1.l_2.b(
                        itemText,
                        function0,
                        null,
                        e2.g_2.b(1620113115, DeviceView(1, current, current8), c),
                        false,
                        null,
                        null,
                        c,
                        24582,
                        492)
                }
            }
            Unit
        }

        // Draws one 56x40 rounded box per LiveCamera entry. A box is highlighted when its `count`
        // equals the state's int value, and enabled when `count` is at least the list's size. With
        // a list of size 3, count 2 is disabled and count 4 is enabled.
        2 -> {
            p1 as Any
            val c = p2 as Composer
            if ((((p3 as Number).toInt() and 0x11) == 16) && c.skipping) {
                c.skipToGroupEnd()
            }
            else {
                val for6 = LiveCamera.entries
                val for7 = first as SnapshotStateList<*>
                val current9 = second as State<*>
                for (option in for6) {
                    val i4 = option.count
                    val z = i4 == ComposeUtils.getIntState(current9)
                    val enabled = i4 >= for7.size
                    val b3 = Modifier.size(56.dp, 40.dp)
                    val b4: Long
                    // Each branch opens its own group with a distinct key and both share the `end`
                    // below, so the group structure stays balanced whichever branch runs.
                    if (z) {
                        c.startReplaceableGroup(1913424904)
                        b4 = AppTheme.colors(c).primary.value.toLong()
                    }
                    else {
                        c.startReplaceableGroup(1913425512)
                        b4 = AppTheme.colors(c).surface.value.toLong()
                    }
                    c.endReplaceGroup()
                    val b5 = b3.background(Color(b4.toULong()), i1.e_2.b(12f))
                    c.startReplaceableGroup(1913431671)
                    // Keyed only on the option; the state is captured but is not part of the key.
                    val a3 = c.changed(option)
                    var y3 = c.rememberedValue()
                    if (a3 || y3 == Composer.Empty) {
                        val colorHolder = UiCallback(4, option, current9)
                        c.updateRememberedValue(colorHolder)
                        y3 = colorHolder
                    }
                    val function02 = y3 as Function0<*>
                    c.endReplaceGroup()
                    // Passes `enabled`, so entries with a count below the list size do not respond
                    // to clicks.
                    val a4 = b5.clickable(enabled, onClick = slot(function02))
                    // Emits a box node inline: start a reusable node, create it when inserting,
                    // otherwise reuse it, then set the measure policy, locals, key hash and
                    // modifier in that order.
                    val colorHolder2 = c1.p_2.e(i2.b_2.P, false)
                    val currentCompositeKeyHash2 = c.compoundKeyHash
                    val n2 = c.currentCompositionLocalMap
                    val s6 = i2.a_2.c(a4, c)
                    val factory = h3.j_2.b
                    c.startReusableNode()
                    if (c.inserting) {
                        c.createNode(factory)
                    }
                    else {
                        c.useNode()
                    }
                    w1.d_2.W(colorHolder2, h3.j_2.f, c)
                    w1.d_2.W(n2, h3.j_2.e, c)
                    val update7 = h3.j_2.g
                    // The key hash is written only on insertion or when the remembered value
                    // differs from the current hash.
                    if (c.inserting || c.rememberedValue() != currentCompositeKeyHash2) {
                        n1.k_2.p(
                            currentCompositeKeyHash2, c, currentCompositeKeyHash2, update7)
                    }
                    w1.d_2.W(s6, h3.j_2.d, c)
                    val string2 = i4.toString()
                    val text = (c.consume(t1.u5_2.a) as t1.t5_2).labelLarge
                    val b6: Long
                    // Text is white when selected, the muted scheme color when enabled, and the
                    // content color at 40% alpha when disabled. The selected branch opens and
                    // closes an empty group so each path has a group.
                    if (z) {
                        c.startReplaceableGroup(1498335813)
                        c.endReplaceGroup()
                        b6 = v_2.c
                    }
                    else {
                        if (enabled) {
                            c.startReplaceableGroup(1498337417)
                            b6 = AppTheme.colors(c).mutedText.value.toLong()
                        }
                        else {
                            c.startReplaceableGroup(1498338418)
                            b6 = v_2.b(0.4f, AppTheme.colors(c).content.value.toLong())
                        }
                        c.endReplaceGroup()
                    }
                    ComposeUtils.CaptionText(string2, null, text, b6, 0, null, c, 0, 50)
                    // `endNode()` closes the node started with `startReusableNode`.
                    c.endNode()
                }
            }
            Unit
        }

        // Same layout as kind 2, but for `LiveCamera.presets` with 73x44 boxes and radius 14.
        // Selection is equality with `second`, and each box shows the preset's label.
        3 -> {
            p1 as Any
            val c = p2 as Composer
            if ((((p3 as Number).toInt() and 0x11) == 16) && c.skipping) {
                c.skipToGroupEnd()
            }
            else {
                val p = LiveCamera.presets
                val q = second as LiveCamera
                val for3 = first as Function1<*, *>
                for (liveCamera in p) {
                    val isSelected = liveCamera == q
                    val b7 = Modifier.size(73.dp, 44.dp)
                    val b8: Long
                    if (isSelected) {
                        c.startReplaceableGroup(1551884710)
                        b8 = AppTheme.colors(c).primary.value.toLong()
                    }
                    else {
                        c.startReplaceableGroup(1551885318)
                        b8 = AppTheme.colors(c).surface.value.toLong()
                    }
                    c.endReplaceGroup()
                    val b9 = b7.background(Color(b8.toULong()), i1.e_2.b(14f))
                    c.startReplaceableGroup(1551889333)
                    // Rebuilt when the selection callback or the preset changes, so each box's
                    // callback refers to its own preset.
                    val a6 = c.changed(for3) or c.changed(liveCamera)
                    var y6 = c.rememberedValue()
                    if (a6 || y6 == Composer.Empty) {
                        val colorHolder3 = UiCallback(9, for3, liveCamera)
                        c.updateRememberedValue(colorHolder3)
                        y6 = colorHolder3
                    }
                    val function03 = y6 as Function0<*>
                    c.endReplaceGroup()
                    val a7 = b9.clickable(onClick = slot(function03))
                    val colorHolder4 = c1.p_2.e(i2.b_2.P, false)
                    val currentCompositeKeyHash3 = c.compoundKeyHash
                    val n3 = c.currentCompositionLocalMap
                    val s8 = i2.a_2.c(a7, c)
                    val factory2 = h3.j_2.b
                    c.startReusableNode()
                    if (c.inserting) {
                        c.createNode(factory2)
                    }
                    else {
                        c.useNode()
                    }
                    w1.d_2.W(colorHolder4, h3.j_2.f, c)
                    w1.d_2.W(n3, h3.j_2.e, c)
                    val update9 = h3.j_2.g
                    if (c.inserting || c.rememberedValue() != currentCompositeKeyHash3) {
                        n1.k_2.p(
                            currentCompositeKeyHash3, c, currentCompositeKeyHash3, update9)
                    }
                    w1.d_2.W(s8, h3.j_2.d, c)
                    val a8 = liveCamera.label()
                    val text2 = (c.consume(t1.u5_2.a) as t1.t5_2).titleMedium
                    c.startReplaceableGroup(-339177364)
                    // The group is opened no matter what, so both colours pass through the same
                    // group.
                    val b10 = if (isSelected) v_2.c else AppTheme.colors(c).content.value.toLong()
                    c.endReplaceGroup()
                    t1.q5_2.b(a8, null, b10, 0L, 0L, b4.i_2(3), 0L, 0, false, 1, 0, text2, c, 0, 3456, 52730)
                    c.endNode()
                }
            }
            Unit
        }

        // ColumnScope content: a centred 48dp indicator in the accent colour, then the title from
        // `first` and the body from `second` in full-width text, separated by 18dp and 6dp
        // spacers.
        4 -> {
            val scope = p1 as ColumnScope
            val c = p2 as Composer
            val changed = (p3 as Number).toInt()
            // When neither of bits 1–2 is set, they are filled from whether the scope changed: 4
            // if changed, 2 if not. For example, changed 16 with the same scope gives 18, and 18
            // and 0x13 = 18, so the body can skip; with a changed scope it gives 20, and 20 and
            // 0x13 = 16, so it recomposes.
            val flags = if ((changed and 6) == 0) changed or (if (c.changed(scope)) 4 else 2) else changed
            if (((flags and 0x13) == 18) && c.skipping) {
                c.skipToGroupEnd()
            }
            else {
                val b11 = SharedComposables.accentColor(c)
                val y8 = i2.b_2.Y
                val q2 = Modifier
                app.core.w3_2.b(d_2.m(with(scope) { q2.align(y8) }, 48f), b11, 3, 0L, 0, c, 384, 24)
                c1.b_2.b(d_2.g(q2, 18f), c)
                val text3 = (c.consume(t1.u5_2.a) as t1.t5_2).titleMedium
                val a9 = d_2.e(q2, 1.0f)
                ComposeUtils.CaptionText(first as String, a9, text3, 0L, 0, b4.i_2(3), c, 48, 24)
                c1.b_2.b(d_2.g(q2, 6f), c)
                val i5 = AppTheme.colors(c).content.value.toLong()
                val a10 = d_2.e(q2, 1.0f)
                ComposeUtils.CaptionText(second as String, a10, null, i5, 0, b4.i_2(3), c, 48, 20)
            }
            Unit
        }

        // Button content. While the state's `saving` flag is true it shows a 20dp white indicator;
        // otherwise it shows an icon, an 8dp spacer and a white label.
        5 -> {
            p1 as Any
            val c = p2 as Composer
            if ((((p3 as Number).toInt() and 0x11) == 16) && c.skipping) {
                c.skipToGroupEnd()
            }
            else if (((second as State<*>).value as AddServerUiState).saving) {
                c.startReplaceableGroup(-1705739888)
                app.core.w3_2.b(d_2.m(Modifier, 20f), v_2.c, 2, 0L, 0, c, 438, 24)
                c.endReplaceGroup()
            }
            else {
                c.startReplaceableGroup(-1705601814)
                t1.k1_2.b(android.support.v4.media.session.a_2.s(), null, null, 0L, c, 48, 12)
                c1.b_2.b(d_2.m(Modifier, 8f), c)
                // A null `first` selects the first label and any non-null value the second.
                val buttonLabel = if (first as String? == null) {
                    "\u0627\u0641\u0632\u0648\u062f\u0646 \u0633\u0631\u0648\u0631"
                } else {
                    "\u0630\u062e\u06cc\u0631\u0647\u0654 \u062a\u063a\u06cc\u06cc\u0631\u0627\u062a"
                }
                ComposeUtils.CaptionText(buttonLabel, null, (c.consume(t1.u5_2.a) as t1.t5_2).titleMedium, v_2.c, 0, null, c, 3072, 50)
                c.endReplaceGroup()
            }
            Unit
        }

        // The settings cards (kinds 6 to 8) moved out to SettingsCards.
        6, 7, 8 -> SettingsCards(kind, first, second)(p1, p2, p3)

        else -> {
            // Handles kind 9 and every kind above it, listing one menu item per TimeRange entry.
            p1 as Any
            val c = p2 as Composer
            if ((((p3 as Number).toInt() and 0x11) == 16) && c.skipping) {
                c.skipToGroupEnd()
            }
            else {
                val c2 = first as MediaController
                val current12 = second as State<*>
                for (range in TimeRange.entries) {
                    val rangeText = e2.g_2.b(-552412966, ItemContentLambda(range, 11), c)
                    c.startReplaceableGroup(-1370581123)
                    // Keyed on the controller and the range but not on the state, so a new state
                    // object alone does not rebuild the callback.
                    val a14 = c.changed(c2) or c.changed(range)
                    var y14 = c.rememberedValue()
                    if (a14 || y14 == Composer.Empty) {
                        val mutableStateOfInt3 = ActionLambda(c2, range, current12, 15)
                        c.updateRememberedValue(mutableStateOfInt3)
                        y14 = mutableStateOfInt3
                    }
                    val actionCallback3 = y14 as Function0<*>
                    c.endReplaceGroup()
                    t1.l_2.b(rangeText, actionCallback3, null, null, false, null, null, c, 6, 508)
                }
            }
            Unit
        }
    }
}
