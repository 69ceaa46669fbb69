/*
 * Renders one of twelve small pieces of Compose UI, picked by a fixed case index, as a
 * two-argument function that the runtime calls with a Composer and an integer change mask. Each
 * branch casts the two captured values to the types it needs. It skips itself when the mask and
 * the composer allow, and otherwise emits layout nodes or calls shared widgets such as icons, text
 * buttons, a text field, a slider sheet and format options. Callbacks handed to those widgets are
 * stored in the composer's slot table inside replace groups and rebuilt only when the values they
 * are keyed on change. Branches share nothing but the composer and a process-wide fingerprint icon
 * cache.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import auth.AuthClient
import app.core.AppTheme
import controls.StateCallback
import controls.StateContent
import export.FormatOption
import viewer.ui.ToastAction as ContextAction
import features.FeatureSingletons
import features.ValueChangeAction
import features.ValueResetAction
import fingerprinticons.FingerprintIconCache
import kotlin.reflect.KFunction
import login.LoginViewModel
import net.torravan.dideban.viewer.data.SavedView
import net.torravan.dideban.viewer.data.account.AccountSnapshot as AccountSettings
import pairing.MethodReference
import app.pairing.TempCodeField
import app.pairing.PairingViewModel
import player.PlaybackOption
import player.PlayerState
import refs.BoundFunctionReference
import androidx.compose.runtime.Composer
import androidx.compose.runtime.IntState
import androidx.compose.runtime.State
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import app.common.BidiFormatter
import p2.u0_2
import p2.v_2
import q3.a
import t1.a
import androidx.compose.runtime.MutableState
import sharing.ButtonContents
import sharing.TextIntentAction
import sheets.SliderSheet
import app.ui.ComposeUtils

// Composable content of several screens in one class; caseIndex selects the content,
// firstCapture and secondCapture hold the values it captured.
class ContentRouter(
    @JvmField val caseIndex: Int,
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * p1 is always the Composer and p2 the change mask. The branch chosen by caseIndex records
     * everything in the composer and always returns Unit, so callers depend only on those side
     * effects.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val modifierCompanion = i2.n_2
// Sentinel that rememberedValue returns for a slot that was never written. Each branch compares
// against it to tell a first composition from a recomposition.
val emptyType = Composer.Empty
val unit = Unit
val secondValue = secondCapture
val firstValue = firstCapture
return when (caseIndex) {
0 -> {
val composer = p1 as Composer
// When the low two bits of the mask equal 2 and the composer also allows skipping, the group is
// left exactly as last composed. Any other mask, for example 0 or 3, forces the body to run.
if ((((p2 as Number).toInt() and 3) == 2 && composer.skipping)) {
        composer.skipToGroupEnd()
    } else {
        val modifier = androidx.compose.foundation.layout.a_2.i(modifierCompanion, firstValue as c1.g1_2)
val content = secondValue as Function2<Any?, Any?, Any?>
// The box aligns the captured content to top start and does not pass minimum constraints down; its
// modifier comes from the captured padding.
val measurePolicy = c1.p_2.e(i2.b_2.L, false)
val compositionLocalCount = composer.compoundKeyHash
val node = composer.currentCompositionLocalMap
val modifierResult = i2.a_2.c(modifier, composer)
val nodeFactory = h3.j_2.b
// Opens one layout node. A new node is created only while inserting on first composition;
// otherwise the existing node is reused, and the setters below write into whichever node is
// current.
composer.startReusableNode()
if (composer.inserting) {
        composer.createNode(nodeFactory)
    } else {
        composer.useNode()
    }
w1.d_2.W(measurePolicy, h3.j_2.f, composer)
w1.d_2.W(node, h3.j_2.e, composer)
val setCompositeKeyHash = h3.j_2.g
// The composite key hash is written only on insertion or when the stored value differs from the
// current one, so an unchanged node gets no update here.
if (composer.inserting || composer.rememberedValue() != compositionLocalCount) {
        n1.k_2.p(compositionLocalCount, composer, compositionLocalCount, setCompositeKeyHash)
    }
w1.d_2.W(modifierResult, h3.j_2.d, composer)
// Children must be composed before endNode() closes the node; ending first would attach them to
// the parent instead of the box.
content.invoke(composer, 0)
composer.endNode()
    }
unit
}
1 -> {
val composer = p1 as Composer
if ((((p2 as Number).toInt() and 3) == 2 && composer.skipping)) {
        composer.skipToGroupEnd()
    } else if ((firstValue as PlaybackOption) === (secondValue as PlaybackOption)) {
        t1.k1_2.b(Icons.Filled.Check, null, null, 0L, composer, 48, 12)
    }
unit
}
2 -> {
val composer = p1 as Composer
if ((((p2 as Number).toInt() and 3) == 2 && composer.skipping)) {
        composer.skipToGroupEnd()
    } else {
        val muted: State<*> = firstValue as MutableState<*>
val stableFlag = Icons.AutoMirrored.Filled
// Volume up is chosen only when the muted state is false and the integer state is nonzero. Muted
// true, or muted false with a value of 0, both give the volume-off icon.
val icon = if (!(muted.value as Boolean) && (secondValue as IntState).intValue != 0) {
        a7.e_2.E()
    } else {
        a.a_2.B()
    }
val rtlText = BidiFormatter
// The icon is tinted white and gets a right-to-left wrapped content description.
t1.k1_2.b(icon, BidiFormatter.format("\u0628\u06cc\u200c\u0635\u062f\u0627"), null, v_2.c, composer, 3072, 4)
    }
unit
}
3 -> {
val composer = p1 as Composer
val intValue = (p2 as Number).toInt()
val action = firstValue as () -> Unit
if ((intValue and 3) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // The replace group keeps the remembered slot at a fixed position, so rememberedValue
        // always returns this callback and not a neighbour's.
        composer.startReplaceGroup(-507433836)
val changed = composer.changed(action)
val state = secondValue as MutableState<*>
var callback = composer.rememberedValue()
// The callback is rebuilt only on first composition or when the captured action changes. Otherwise
// the stored instance is passed on, so the button does not receive a new lambda on every
// recomposition.
if (changed || callback === emptyType) {
        callback = StateCallback(action, state, 1)
        composer.updateRememberedValue(callback)
    }
val onClick = callback as () -> Unit
composer.endReplaceGroup()
t1.s1_2.g(onClick, null, false, null, null, null, FeatureSingletons.buttonContent, composer, 805306368, 510)
    }
unit
}
4 -> {
val composer = p1 as Composer
val intValue = (p2 as Number).toInt()
val state = secondValue as MutableState<*>
val panel = firstValue as PlayerState
if ((intValue and 3) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // The open flag and the panel's current slider value are read on every run, so the sheet
        // always gets fresh values while its callbacks stay cached.
        val booleanValue = state.value as Boolean
val height = panel.sliderValue.floatValue()
composer.startReplaceGroup(122629285)
var callbackA = composer.rememberedValue()
// No key is checked here, so this dismiss callback is created once for the slot and kept for the
// life of the composition.
if (callbackA === emptyType) {
        callbackA = StateAction(state, 22)
        composer.updateRememberedValue(callbackA)
    }
val onDismiss = callbackA as () -> Unit
composer.endReplaceGroup()
composer.startReplaceGroup(122631261)
// The change and reset callbacks are keyed on the panel, so a different PlayerState instance
// rebuilds both of them.
val changedB = composer.changed(panel)
var callbackB = composer.rememberedValue()
if (changedB || callbackB === emptyType) {
        callbackB = ValueChangeAction(panel, state, 0)
        composer.updateRememberedValue(callbackB)
    }
val onChange = callbackB as (Float) -> Unit
composer.endReplaceGroup()
composer.startReplaceGroup(122633952)
val changedC = composer.changed(panel)
var callbackC = composer.rememberedValue()
if (changedC || callbackC === emptyType) {
        callbackC = ValueResetAction(panel, state, 0)
        composer.updateRememberedValue(callbackC)
    }
val onReset = callbackC as () -> Unit
composer.endReplaceGroup()
// The three groups above must run in the same order on every composition, because each group key
// must line up with its stored slot.
SliderSheet.content(booleanValue, height, onDismiss, onChange, onReset, composer, 384)
    }
unit
}
5 -> {
val composer = p1 as Composer
val intValue = (p2 as Number).toInt()
val view = firstValue as SavedView
if ((intValue and 3) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // Name and detail are joined with two spaces and parentheses. A view named Gate with
        // detail cam2 gives "Gate  (cam2)" before formatting.
        val label = BidiFormatter.format(view.name + "  (" + view.detail + ")")
composer.startReplaceGroup(860115993)
// Only the view whose id equals the captured string gets the theme's primary color. Every other
// view passes the unspecified color.
val compareResult = view.id == secondValue as String
val color = if (compareResult) {
        (composer.consume(t1.s0_2.a) as t1.q0_2).a
    } else {
        v_2.g
    }
composer.endReplaceGroup()
ComposeUtils.CaptionText(label, null, null, color, 0, null, composer, 0, 54)
    }
unit
}
// The pairing card's temporary code field moved out unchanged to app.pairing.TempCodeField.
6 -> TempCodeField(firstValue, secondValue)(p1, p2)
7 -> {
val composer = p1 as Composer
if ((((p2 as Number).toInt() and 3) == 2 && composer.skipping)) {
        composer.skipToGroupEnd()
    } else {
        val defaultArrangement = c1.i_2.a
// Children of the column are spaced 10 apart and aligned to start. The column holds the title and
// the two format options.
val spacing = c1.f_2(10f)
val title = firstValue as String
val onSelect = secondValue as Function1<*, *>
val column = c1.w_2.a(spacing, i2.b_2.X, composer, 6)
val compositionLocalCount = composer.compoundKeyHash
val node = composer.currentCompositionLocalMap
val modifierResult = i2.a_2.c(modifierCompanion, composer)
val nodeFactory = h3.j_2.b
composer.startReusableNode()
if (composer.inserting) {
        composer.createNode(nodeFactory)
    } else {
        composer.useNode()
    }
w1.d_2.W(column, h3.j_2.f, composer)
w1.d_2.W(node, h3.j_2.e, composer)
val setCompositeKeyHash = h3.j_2.g
if (composer.inserting || composer.rememberedValue() != compositionLocalCount) {
        n1.k_2.p(compositionLocalCount, composer, compositionLocalCount, setCompositeKeyHash)
    }
w1.d_2.W(modifierResult, h3.j_2.d, composer)
// The title uses the small body style in the theme's subtle text color.
ComposeUtils.CaptionText(title, null, (composer.consume(t1.u5_2.a) as t1.t5_2).bodySmall, AppTheme.colors(composer).mutedText.value.toLong(), 0, null, composer, 0, 50)
composer.startReplaceGroup(-1869244744)
// Each format option caches its own forward callback keyed on the same onSelect function. The two
// differ only in the integer given to ForwardAction: 9 for MP4 and 10 for MKV.
val changed = composer.changed(onSelect)
var callback = composer.rememberedValue()
if (changed || callback === emptyType) {
        callback = ForwardAction(9, onSelect)
        composer.updateRememberedValue(callback)
    }
val onMp4 = callback as () -> Unit
composer.endReplaceGroup()
FormatOption.item("MP4", "\u0633\u0627\u0632\u06af\u0627\u0631 \u0628\u0627 \u067e\u062e\u0634 \u062f\u0631 \u0647\u0645\u0647\u0654 \u06af\u0648\u0634\u06cc\u200c\u0647\u0627 \u0648 \u0646\u0645\u0627\u06cc\u0634 \u062f\u0631 \u06af\u0627\u0644\u0631\u06cc. \u0627\u06af\u0631 \u062a\u0635\u0648\u06cc\u0631 \u062f\u0648\u0631\u0628\u06cc\u0646 H.265 \u0628\u0627\u0634\u062f \u0631\u0648\u06cc \u0633\u0631\u0648\u0631 \u0628\u0647 H.264 \u062a\u0628\u062f\u06cc\u0644 \u0645\u06cc\u200c\u0634\u0648\u062f \u0648 \u06a9\u0645\u06cc \u0628\u06cc\u0634\u062a\u0631 \u0637\u0648\u0644 \u0645\u06cc\u200c\u06a9\u0634\u062f.", onMp4, composer, 54)
composer.startReplaceGroup(-1869235368)
val changedMkv = composer.changed(onSelect)
var callbackMkv = composer.rememberedValue()
if (changedMkv || callbackMkv === emptyType) {
        callbackMkv = ForwardAction(10, onSelect)
        composer.updateRememberedValue(callbackMkv)
    }
val onMkv = callbackMkv as () -> Unit
composer.endReplaceGroup()
FormatOption.item("MKV", "\u0633\u0631\u06cc\u0639\u200c\u062a\u0631\u06cc\u0646 \u062e\u0631\u0648\u062c\u06cc\u061b \u0628\u062f\u0648\u0646 \u062a\u0628\u062f\u06cc\u0644 \u0648 \u0628\u0627 \u06a9\u06cc\u0641\u06cc\u062a \u06a9\u0627\u0645\u0644\u0627\u064b \u0627\u0635\u0644\u06cc. \u0628\u0631\u0627\u06cc \u067e\u062e\u0634 \u0631\u0648\u06cc \u0628\u0631\u062e\u06cc \u06af\u0648\u0634\u06cc\u200c\u0647\u0627 \u0648 \u0645\u0631\u0648\u0631\u06af\u0631\u0647\u0627 \u0628\u0647 \u0628\u0631\u0646\u0627\u0645\u0647\u0654 \u067e\u062e\u0634\u200c\u06a9\u0646\u0646\u062f\u0647 (\u0645\u062b\u0644 VLC) \u0646\u06cc\u0627\u0632 \u062f\u0627\u0631\u062f.", onMkv, composer, 54)
// Closes the column node only after both options have been emitted into it.
composer.endNode()
    }
unit
}
8 -> {
val composer = p1 as Composer
if ((((p2 as Number).toInt() and 3) == 2 && composer.skipping)) {
        composer.skipToGroupEnd()
    } else {
        val viewModel = firstValue as LoginViewModel
composer.startReplaceGroup(1468970788)
// The togglePassword method reference is rebuilt only when a different LoginViewModel instance is
// captured, so the icon button keeps a stable click handler.
val changed = composer.changedInstance(viewModel)
var callback = composer.rememberedValue()
if (changed || callback === emptyType) {
        callback = MethodReference(0, viewModel, LoginViewModel::class.java, "togglePassword", "togglePassword()V", 0, 11)
        composer.updateRememberedValue(callback)
    }
val onToggle = callback as KFunction<*>
composer.endReplaceGroup()
// The button's icon content is a remembered composable lambda built over the captured state. It is
// stored under its own key, apart from the click callback above.
t1.s1_2.d(onToggle as () -> Unit, null, false, null, e2.g_2.b(36043776, StateContent(secondValue as MutableState<*>, 15), composer), composer, 196608, 30)
    }
unit
}
9 -> AppLockRow(firstValue, secondValue)(p1, p2)
10 -> {
val composer = p1 as Composer
val intValue = (p2 as Number).toInt()
val authClient = firstValue as AuthClient
if ((intValue and 3) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.startReplaceGroup(1154068742)
// The action is rebuilt only when a different AuthClient instance is captured; it also captures
// the mutable state.
val changed = composer.changedInstance(authClient)
val state = secondValue as MutableState<*>
var callback = composer.rememberedValue()
if (changed || callback === emptyType) {
        callback = CapturedAction(19, authClient, state)
        composer.updateRememberedValue(callback)
    }
val onAction = callback as () -> Unit
composer.endReplaceGroup()
t1.s1_2.g(onAction, null, false, null, null, null, ButtonContents.actionLabel, composer, 805306368, 510)
    }
unit
}
else -> {
val composer = p1 as Composer
if ((((p2 as Number).toInt() and 3) == 2 && composer.skipping)) {
        composer.skipToGroupEnd()
    } else {
        val context = firstValue as Context
val text = secondValue as String
// The row aligns to top and start and holds two text buttons that act on the same captured text.
val boxMeasure = c1.l1_2.b(c1.i_2.a, i2.b_2.U, composer, 0)
val compositionLocalCount = composer.compoundKeyHash
val node = composer.currentCompositionLocalMap
val modifierResult = i2.a_2.c(modifierCompanion, composer)
val nodeFactory = h3.j_2.b
composer.startReusableNode()
if (composer.inserting) {
        composer.createNode(nodeFactory)
    } else {
        composer.useNode()
    }
w1.d_2.W(boxMeasure, h3.j_2.f, composer)
w1.d_2.W(node, h3.j_2.e, composer)
val setCompositeKeyHash = h3.j_2.g
if (composer.inserting || composer.rememberedValue() != compositionLocalCount) {
        n1.k_2.p(compositionLocalCount, composer, compositionLocalCount, setCompositeKeyHash)
    }
w1.d_2.W(modifierResult, h3.j_2.d, composer)
composer.startReplaceGroup(402941474)
// The two checks are combined with or rather than ||, so both always run. Skipping one would leave
// its slot unread and shift every slot after it.
val changed = composer.changedInstance(context) or composer.changed(text)
var callback = composer.rememberedValue()
if (changed || callback === emptyType) {
        // Modes 0 and 1 tell the two buttons' actions apart. Both capture the same context and
        // text.
        callback = TextIntentAction(0, context, text)
        composer.updateRememberedValue(callback)
    }
val onFirst = callback as () -> Unit
composer.endReplaceGroup()
t1.s1_2.g(onFirst, null, false, null, null, null, ButtonContents.firstLabel, composer, 805306368, 510)
composer.startReplaceGroup(402955151)
// Same keying as the first button, so when the context or the text changes, both callbacks are
// rebuilt together.
val changedSecond = composer.changedInstance(context) or composer.changed(text)
var callbackSecond = composer.rememberedValue()
if (changedSecond || callbackSecond === emptyType) {
        callbackSecond = TextIntentAction(1, context, text)
        composer.updateRememberedValue(callbackSecond)
    }
val onSecond = callbackSecond as () -> Unit
composer.endReplaceGroup()
t1.s1_2.g(onSecond, null, false, null, null, null, ButtonContents.secondLabel, composer, 805306368, 510)
// Closes the row after both buttons have been emitted.
composer.endNode()
    }
unit
}
}
}
}
