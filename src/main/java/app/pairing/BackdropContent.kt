// LayoutWeightElement is internal to Compose foundation.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pairing

import w1.*
import t1.*
import androidx.compose.foundation.layout.LayoutWeightElement
import app.common.StaticCallback
import app.ui.ComposeUtils
import app.widgets.PairingWidgets
import app.pairing.conditionalAction as BackAction
import app.pairing.PairStepPage as PairStepContent

/** Top bar, step indicator and animated step content of the pairing screen. */
class BackdropContent(
    @JvmField val hideStepIndicator: Boolean,
    @JvmField val viewModel: PairingViewModel,
    @JvmField val onBack: () -> Unit,
    uiState: w1.c2_2<Any?>,
    @JvmField val onInfoAction: () -> Unit,
    @JvmField val onSelect: () -> Unit,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Read through .value as a PairUiState in invoke. The same object is passed to
     * PairStepContent, so the indicator and the step content read one state.
     */
    @JvmField
    val uiState: w1.c2_2<Any?> = uiState

    /**
     * When changedArg has bit 0x10 set and bit 0x01 clear, and composer.C() is true, only
     * composer.Q() runs. For example, 16 & 0x11 = 16 takes that path, while 17 & 0x11 = 17 lays
     * out the content.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as w1.o_2
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.Q()
        } else {
            val columnModifier = androidx.compose.foundation.layout.a_2.k(
                qa.a_2.h0(
                    c1.b_2.h(c1.b_2.j(c1.b_2.l(androidx.compose.foundation.layout.d_2.c))),
                    qa.a_2.a0(composer),
                ),
                20f,
                12f,
            )
            val columnPolicy = c1.w_2.a(c1.i_2.c, i2.b_2.X, composer, 0)
            val columnKeyHash = composer.P
            val columnLocals = composer.n()
            val columnMaterialized = i2.a_2.c(columnModifier, composer)
            val nodeFactory = h3.j_2.b
            // The outer column opened here is closed by the final composer.q(true). The row inside
            // it opens the same way and is closed by the composer.q(true) after the title, reusing
            // nodeFactory and the same setters.
            composer.a0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            val setMeasurePolicy = h3.j_2.f
            w1.d_2.W(columnPolicy, setMeasurePolicy, composer)
            val setLocals = h3.j_2.e
            w1.d_2.W(columnLocals, setLocals, composer)
            val setKeyHash = h3.j_2.g
            if (composer.O || composer.L() != columnKeyHash) {
                n1.k_2.p(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = h3.j_2.d
            w1.d_2.W(columnMaterialized, setModifier, composer)
            val modifier = i2.n_2.a
            val weight = 1.0f
            val rowModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
            val centerVertically = i2.b_2.V
            val rowPolicy = c1.l1_2.b(c1.i_2.a, centerVertically, composer, 48)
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
            w1.d_2.W(rowLocals, setLocals, composer)
            if (composer.O || composer.L() != rowKeyHash) {
                n1.k_2.p(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            w1.d_2.W(rowMaterialized, setModifier, composer)
            composer.W(1691401868)
            // The back action is rebuilt when either viewModel or onBack changes. The
            // non-short-circuit `or` keeps both checks running on every call.
            val viewModelChanged = composer.i(viewModel)
            val backChanged = viewModelChanged or composer.g(onBack)
            var backRemembered = composer.L()
            val empty = w1.l_2.a
            if (backChanged || backRemembered === empty) {
                backRemembered = BackAction(viewModel, onBack, 1)
                composer.g0(backRemembered)
            }
            val onBackClick = backRemembered as () -> Unit
            composer.q(false)
            t1.s1_2.d(onBackClick, null, false, null, PairingComposables.backIcon, composer, 196608, 30)
            val titleStyle: q3.i0_2 = (composer.l(t1.u5_2.a) as t1.t5_2).g
            if (!(1.0f > 0.0)) {
                val message = a0.k_2.f("invalid weight ", 1.0f, "; must be greater than zero")
                throw IllegalArgumentException(message.toString())
            }
            // The title gets LayoutWeightElement with weight 1.0f and fill true, so it takes the
            // row width left after the back button. The clamp to Float.MAX_VALUE leaves 1.0f
            // unchanged.
            ComposeUtils.CaptionText(
                "\u0627\u0641\u0632\u0648\u062f\u0646 \u062f\u0633\u062a\u06af\u0627\u0647",
                LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true),
                titleStyle,
                0L,
                0,
                null,
                composer,
                6,
                56,
            )
            composer.q(true)
            c1.b_2.b(androidx.compose.foundation.layout.d_2.g(modifier, 10f), composer)
            composer.W(-1041957354)
            // When hideStepIndicator is true, neither the indicator nor its 18f spacer is drawn,
            // but the W/q pair around this block still runs.
            if (!hideStepIndicator) {
                val ordinal = (uiState.value as PairUiState).step.ordinal
                // Index of the highlighted entry in the step indicator.
                var stepIndex = 2
                // Ordinals 0 to 3 highlight entry 0, 7 highlights entry 3 and 8 highlights entry
                // 4, while 6 keeps the default of 2. For 4 and 5 the index is 1 unless the paired
                // device's view is ready. For example, ordinal 5 with
                // paired.deviceView().isReady() true stays at 2, while a null paired or a null
                // view gives 1.
                when (ordinal) {
                    0, 1, 2, 3 -> stepIndex = 0
                    4, 5 -> {
                        val paired = (uiState.value as PairUiState).paired
                        var ready = false
                        if (paired != null) {
                            val dto = paired.deviceView()
                            if (dto != null && dto.isReady()) {
                                ready = true
                            }
                        }
                        if (!ready) {
                            stepIndex = 1
                        }
                    }
                    6 -> {}
                    7 -> stepIndex = 3
                    8 -> stepIndex = 4
                    else -> throw NoWhenBranchMatchedException()
                }
                PairingWidgets.stepIndicator(stepIndex, PairingScreens.stepLabels, null, composer, 0)
                c1.b_2.b(androidx.compose.foundation.layout.d_2.g(modifier, 18f), composer)
            }
            composer.q(false)
            val step = (uiState.value as PairUiState).step
            composer.W(-1041935896)
            // The transition spec has no dependencies. It is built once, when the read returns
            // w1.l_2.a, and reused after that.
            var transitionRemembered = composer.L()
            if (transitionRemembered === empty) {
                transitionRemembered = StaticCallback(18)
                composer.g0(transitionRemembered)
            }
            val transitionSpec = transitionRemembered as Function1<*, *>
            composer.q(false)
            // The step passed first is what PairStepContent in mode 0 receives as itemArg. The
            // content is a new PairStepContent on every call, wrapped by e2.g_2.b with key
            // -1817154958, and it is followed by the fixed string "pair-step".
            uc.l_2.a(
                step,
                null,
                transitionSpec,
                null,
                "pair-step",
                null,
                e2.g_2.b(-1817154958, PairStepContent(viewModel, onInfoAction, onSelect, uiState, 0), composer),
                composer,
                1597824,
            )
            composer.q(true)
        }
        return Unit
    }
}
