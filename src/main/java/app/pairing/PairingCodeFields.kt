/*
 * The pairing code's four fields of four characters (R8's ec.p_2, which CodeInputField draws in a left-to-right
 * row): CloudScreenLambda's kind 1, moved out of that R8 bag unchanged with its constructor (the bag's cloud and
 * playback kinds wait on their own pieces). Each field shows its segment of the code; an edit, the keyboard's next
 * and done actions and a backspace go through the handlers in PairingCodeActions.kt.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.pairing

import w1.*
import t1.*
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import app.core.AppTheme
import app.ui.ComposeUtils
import q3.a
import app.core.l5_2
import app.core.t5_2
import app.core.u5_2
import app.pairing.CodeDoneAction as ActionLambda
import java.util.ArrayList

class PairingCodeFields(
    val capture0: Any?,
    val capture1: Any?,
    val capture2: Any?,
    val capture3: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    constructor(digits: ArrayList<*>, onComplete: Function0<*>, focusRequesters: List<*>, onCodeChange: Function1<*, *>) :
        this(digits, onCodeChange, onComplete, focusRequesters, 1)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val modifier = i2.n_2.a
        val empty = w1.l_2.a
        val unit = Unit
        return run {
            // Serves kind 1: a label above one node holding four digit fields, each wired to
            // the shared digits list and focus requesters.
            val composer = p1 as w1.o_2
            if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                composer.Q()
            } else {
                val columnModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                // These captures follow the secondary constructor's layout. digits and
                // focusRequesters must each hold at least four entries, because the loop below
                // reads indexes 0 to 3 from both; fewer entries throw
                // IndexOutOfBoundsException while drawing.
                val digits = capture0 as ArrayList<*>
                val onComplete = capture2 as () -> Unit
                val focusRequesters = capture3 as List<*>
                val onCodeChange = capture1 as Function1<*, *>
                val columnPolicy = c1.w_2.a(c1.i_2.c, i2.b_2.X, composer, 0)
                val columnKeyHash = composer.P
                val columnLocals = composer.n()
                val columnMaterialized = i2.a_2.c(columnModifier, composer)
                val nodeFactory = h3.j_2.b
                composer.a0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.j0()
                }
                val setMeasurePolicy = h3.j_2.f
                w1.d_2.W(columnPolicy, setMeasurePolicy, composer)
                val setLocalMap = h3.j_2.e
                w1.d_2.W(columnLocals, setLocalMap, composer)
                val setKeyHash = h3.j_2.g
                if (composer.O || composer.L() != columnKeyHash) {
                    n1.k_2.p(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                val setModifier = h3.j_2.d
                w1.d_2.W(columnMaterialized, setModifier, composer)
                // The label color and style are read once here and used only for the label
                // above the fields.
                val labelColor = AppTheme.colors(composer).mutedText.value.toLong()
                val labelStyle = (composer.l(u5_2.a) as t5_2).n
                val centerAlignment = i2.b_2.Z
                // The label is centered with a HorizontalAlignElement built from the i2.b_2.Z
                // alignment and styled with style n and the mutedText color.
                ComposeUtils.CaptionText("\u06a9\u062f \u062c\u0641\u062a\u200c\u0633\u0627\u0632\u06cc",
                    HorizontalAlignElement(centerAlignment), labelStyle, labelColor, 0, null, composer, 6, 48)
                c1.b_2.b(androidx.compose.foundation.layout.d_2.g(modifier, 6), composer)
                val rowModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                val rowPolicy = c1.l1_2.b(c1.f_2(8), i2.b_2.U, composer, 6)
                val rowKeyHash = composer.P
                val rowLocals = composer.n()
                val rowMaterialized = i2.a_2.c(rowModifier, composer)
                composer.a0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.j0()
                }
                w1.d_2.W(rowPolicy, setMeasurePolicy, composer)
                w1.d_2.W(rowLocals, setLocalMap, composer)
                if (composer.O || composer.L() != rowKeyHash) {
                    n1.k_2.p(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                w1.d_2.W(rowMaterialized, setModifier, composer)
                composer.W(-1015504951)
                // Exactly four fields are emitted, one for each index from 0 to 3. Several
                // handlers capture their own index, so e(index) differs on each pass and each
                // field keeps its own instances.
                for (index in 0 until 4) {
                    // Each entry of digits must be a String; any other element type fails this
                    // cast.
                    val digit = digits.get(index) as String
                    val digitStyle = q3.i0_2.a((composer.l(u5_2.a) as t5_2).h, 0L, 0L, null, null, a7.e_2.C(1), null, 0L,
                        null, 16678783)
                    // The last field finishes input, the others move on
                    val imeAction = if (index == 3) 2 else 6
                    // Worked values: indexes 0, 1 and 2 get action code 6 and index 3 gets
                    // code 2. The same j1.t0_2 call also takes 1, 2 and 112 as its other
                    // arguments.
                    val keyboardOptions = j1.t0_2(1, 2, imeAction, 112)
                    composer.W(-1015464804)
                    // The done handler depends only on onComplete. ActionLambda in mode 2 is
                    // rebuilt only when g() reports that onComplete changed or L() returns the
                    // marker, and the same callback is wrapped for all four fields.
                    val completeChanged = composer.g(onComplete)
                    var doneAction = composer.L()
                    if (completeChanged || doneAction === empty) {
                        doneAction = ActionLambda(onComplete, 2)
                        composer.g0(doneAction)
                    }
                    val onDone = doneAction as (Any?) -> Unit
                    composer.q(false)
                    composer.W(-1015464100)
                    // The next handler, FocusNextLambda, depends on the field index and the
                    // requester list, so each field gets its own instance.
                    val nextChanged = composer.e(index) or composer.i(focusRequesters)
                    var nextAction = composer.L()
                    if (nextChanged || nextAction === empty) {
                        nextAction = FocusNextLambda(index, focusRequesters)
                        composer.g0(nextAction)
                    }
                    val onNext = nextAction as (Any?) -> Unit
                    composer.q(false)
                    // Both handlers go into one j1.s0_2 value, with null in its first and
                    // fourth slots and 57 as its last argument.
                    val keyboardActions = j1.s0_2(null, onDone, onNext, null, 57)
                    if (!(1.0f > 0.0)) {
                        val message = a0.k_2.f("invalid weight ", 1.0f, "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    // Each field takes weight 1, so the four fields share the row width
                    // equally. Each is also tied to focusRequesters[index], which must be an
                    // n2.n_2 or the cast fails.
                    val focusModifier = androidx.compose.ui.focus.a_2.a(LayoutWeightElement(if (1.0f > Float.MAX_VALUE)
                        Float.MAX_VALUE else 1.0f, true), focusRequesters.get(index) as n2.n_2)
                    composer.W(-1015459436)
                    // The key handler, CodeKeyLambda, is rebuilt when digits, the index or the
                    // requester list is reported changed. It returns Boolean, which matches
                    // the cast to onKey below.
                    val keyChanged = composer.i(digits) or composer.e(index) or composer.i(focusRequesters)
                    var keyHandler = composer.L()
                    if (keyChanged || keyHandler === empty) {
                        keyHandler = CodeKeyLambda(digits, index, focusRequesters)
                        composer.g0(keyHandler)
                    }
                    val onKey = keyHandler as (Any?) -> Boolean
                    composer.q(false)
                    // The key handler is attached on top of the weight and focus modifier, so
                    // the chain runs weight, then focus requester, then key handling.
                    val fieldModifier = androidx.compose.ui.input.key.a_2.a(focusModifier, onKey)
                    val shape = i1.e_2.b(14)
                    // Colors come from PairingStyles.textFieldColors, and the corner shape
                    // comes from i1.e_2.b(14).
                    val colors: l5_2 = PairingStyles.textFieldColors(composer)
                    composer.W(-1015501889)
                    // The value handler, PairingCodeLambda, depends on four inputs: digits,
                    // the index, onCodeChange and the requester list. A change reported in any
                    // one of them rebuilds it.
                    val valueChanged = composer.i(digits) or composer.e(index) or composer.g(onCodeChange) or composer.i(focusRequesters)
                    var valueHandler = composer.L()
                    if (valueChanged || valueHandler === empty) {
                        valueHandler = PairingCodeLambda(digits, index, onCodeChange, focusRequesters)
                        composer.g0(valueHandler)
                    }
                    val onValueChange = valueHandler as (Any?) -> Unit
                    composer.q(false)
                    // Each field shows the current digit string and receives the value, key
                    // and keyboard handlers built for its index above.
                    t1.h3_2.a(digit, onValueChange, fieldModifier, false, digitStyle, null, null, null, null, null, false, null,
                        keyboardOptions, keyboardActions, true, 0, 0, shape, colors, composer, 0, 12582912, 1867736)
                }
                composer.q(false)
                composer.q(true)
                composer.q(true)
            }
            unit
        }
    }
}
