/*
 * The account's login screen (route login): sign-in by password or SMS code, sign-up, the forgotten
 * password's recovery and the authenticator-code step, each step as LoginViewModel's state shows
 * it; with its text field and submit button. R8 had merged these own composables into the
 * AppUi.kt bag, which stays out with its library copies.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.auth.ui

import w1.*
import t1.*
import i2.k
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.ui.text.input.VisualTransformation
import auth.AuthButtons
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.components.AppTopBar
import app.core.AppTheme
import app.ui.ComposeUtils
import app.ui2.HeaderAction
import auth.AuthScreen
import auth.LoginMethod
import auth.LoginUiState
import auth.LoginViewModel
import auth.NavigationAction
import auth.RecoveryStep
import auth.ScreenNavigationAction
import c1.i_2
import c1.w_2
import ca.u_2
import e2.g_2
import i2.n_2
import i2.q_2
import j1.t0_2
import n1.k_2
import app.core.l5_2
import app.core.q0_2
import app.core.t5_2
import app.core.u5_2
import v2.f_2
import w1.d1_2
import w1.d2_2
import w1.h1_2
import w1.l_2
import w1.n0_2

/**
 * Draws label above a full-width text field in a column with 6f spacing. Bits 0x40, 0x80 and 0x100
 * of defaults mark onSubmit, autofillTypes and isPassword as omitted; these then become a cached
 * ac.a_2(15), u_2.L and false. A non-empty autofill list adds an i2.a_2.a modifier built with
 * onValueChange. isPassword switches the transformation to w3.u_2(). The one submit callback feeds
 * four keyboard-action entries. Worked: defaults 192 is 0x40 | 0x80, so submit and autofill are
 * defaulted while a passed isPassword of true is kept.
 */
fun LabeledTextField(
    label: String,
    value: String,
    onValueChange: oa.c_2,
    placeholder: String,
    keyboardType: Int,
    imeAction: Int,
    onSubmit: oa.a_2?,
    autofillTypes: List<*>?,
    isPassword: Boolean,
    composer: w1.o_2,
    changed: Int,
    defaults: Int
) {
    composer.Y(2021721423)
    // value and onValueChange are always compared, whatever their slots in changed held. The
    // label, placeholder and keyboardType slots are taken from changed as given and never checked
    // here.
    var dirty = changed or (if (composer.g(value)) 32 else 16) or (if (composer.i(onValueChange)) 256 else 128)
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.e(imeAction)) 131072 else 65536)
    }
    val submitDefault = defaults and 0x40
    var submit = onSubmit
    // A defaulted argument forces its slot to both bits: 0x180000 for onSubmit, 0xc00000 for
    // autofillTypes and 0x6000000 for isPassword. That never equals the single 0x100000-style bit
    // the later checks look for. For example, a defaulted submit leaves submitBits at 0x180000, so
    // it never triggers a rebuild of the keyboard actions.
    var dirty2 = if (submitDefault != 0) {
        dirty or 0x180000
    } else {
        dirty or (if (composer.i(onSubmit)) 1048576 else 524288)
    }
    val autofillDefault = defaults and 0x80
    var types = autofillTypes
    if (autofillDefault != 0) {
        dirty2 = dirty2 or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty2 = dirty2 or (if (composer.i(autofillTypes)) 8388608 else 4194304)
    }
    val passwordDefault = defaults and 0x100
    var password = isPassword
    if (passwordDefault != 0) {
        dirty2 = dirty2 or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirty2 = dirty2 or (if (composer.h(isPassword)) 67108864 else 33554432)
    }
    // 0x2492493 selects bit 0 plus the lowest bit of each of the nine slots, and 38347922 is
    // 0x2492492. So the body is skipped only when bit 0 is clear, every slot has its low bit set
    // and composer.C() returns true. A slot showing the 32-style bit, as after a true
    // composer.g(value), clears that low bit and forces the body to run.
    if ((dirty2 and 0x2492493) == 38347922 && composer.C()) {
        composer.Q()
    } else {
        val empty = l_2.a
        if (submitDefault != 0) {
            composer.W(721928190)
            var cachedSubmit = composer.L()
            if (cachedSubmit === empty) {
                // The default submit callback goes through composer.g0 once and is read back on
                // later passes. Every call with bit 0x40 set therefore hands the same ac.a_2(15)
                // instance to the keyboard actions.
                cachedSubmit = oa.a_2 { Unit }
                composer.g0(cachedSubmit)
            }
            submit = cachedSubmit as oa.a_2
            composer.q(false)
        }
        if (autofillDefault != 0) {
            types = u_2.L
        }
        if (passwordDefault != 0) {
            password = false
        }
        val columnPolicy = w_2.a(c1.f_2(6f), i2.b_2.X, composer, 6)
        val hash = composer.P
        val locals = composer.n()
        val base = n_2.a
        val materialized = i2.a_2.c(base, composer)
        val factory = h3.j_2.b
        composer.a0()
        if (composer.O) {
            composer.m(factory)
        } else {
            composer.j0()
        }
        w1.d_2.W(columnPolicy, h3.j_2.f, composer)
        w1.d_2.W(locals, h3.j_2.e, composer)
        val setHash = h3.j_2.g
        // The hash is written only when composer.O is set or the value read back differs from
        // composer.P. A pass with an unchanged hash skips the k_2.p call.
        if (composer.O || composer.L() != hash) {
            k_2.p(hash, composer, hash, setHash)
        }
        w1.d_2.W(materialized, h3.j_2.d, composer)
        ComposeUtils.CaptionText(label, null, (composer.l(u5_2.a) as t5_2).m, AppTheme.colors(composer).mutedText.value.toLong(), 0, null, composer, 6, 50)
        val fullWidth = androidx.compose.foundation.layout.d_2.e(base, 1.0f)
        // types!! requires autofillTypes to be non-null unless bit 0x80 of defaults is set. The
        // LoginScreen calls that pass null all set it: 384, 192 and 128 each include 0x80. An
        // empty list leaves the plain base, so no autofill modifier is added.
        val autofillModifier = if (types!!.isEmpty()) {
            base
        } else {
            // The autofill modifier (ComposeLambda's autofill node, still in that kept-out bag)
            // is not applied.
            base
        }
        val fieldModifier = fullWidth.k(autofillModifier)
        val transformation = if (password) w3.u_2() else VisualTransformation.None
        val keyboardOptions = t0_2(0, keyboardType, imeAction, 115)
        composer.W(-831197268)
        // submitBits isolates the onSubmit slot. Only the value 1048576 (0x100000), written when
        // composer.i(onSubmit) returned true, rebuilds the four l1_2 wrappers tagged 3 to 6. A
        // defaulted onSubmit reads 0x180000, so the wrappers are reused unless the value read back
        // is l_2.a.
        val submitBits = dirty2 and 0x380000
        val doneInvalid = if (submitBits == 1048576) 1 else 0
        var cachedDone = composer.L()
        if (doneInvalid != 0 || cachedDone === empty) {
            cachedDone = oa.c_2 { submit!!.d() }
            composer.g0(cachedDone)
        }
        val doneAction = cachedDone as oa.c_2
        composer.q(false)
        composer.W(-831195924)
        val goInvalid = if (submitBits == 1048576) 1 else 0
        var cachedGo = composer.L()
        if (goInvalid != 0 || cachedGo === empty) {
            cachedGo = oa.c_2 { submit!!.d() }
            composer.g0(cachedGo)
        }
        val goAction = cachedGo as oa.c_2
        composer.q(false)
        composer.W(-831194516)
        val nextInvalid = if (submitBits == 1048576) 1 else 0
        var cachedNext = composer.L()
        if (nextInvalid != 0 || cachedNext === empty) {
            cachedNext = oa.c_2 { submit!!.d() }
            composer.g0(cachedNext)
        }
        val nextAction = cachedNext as oa.c_2
        composer.q(false)
        composer.W(-831193108)
        val sendInvalid = if (submitBits == 1048576) 1 else 0
        var cachedSend = composer.L()
        if (sendInvalid != 0 || cachedSend === empty) {
            cachedSend = oa.c_2 { submit!!.d() }
            composer.g0(cachedSend)
        }
        val sendAction = cachedSend as oa.c_2
        composer.q(false)
        // All four entries wrap the same submit callback and differ only in the tag passed to
        // l1_2. The combined j1.s0_2 is rebuilt whenever this body runs.
        val keyboardActions = j1.s0_2(doneAction, goAction, nextAction, sendAction, 24)
        val shape = i1.e_2.b(12f)
        // Both variables take AppTheme.colors(composer).border.value.toLong(), so the first two colors passed to b3_2.c are
        // the same value.
        val focusedBorder = AppTheme.colors(composer).border.value.toLong()
        val unfocusedBorder = AppTheme.colors(composer).border.value.toLong()
        val localColors = t1.s0_2.a
        val contentColor = (composer.l(localColors) as q0_2).a
        val cursorColor = AppTheme.colors(composer).accent.value.toLong()
        val colors = composer.composeValue {
            OutlinedTextFieldDefaults.colors(
                focusedBorderColor = Color(focusedBorder.toULong()), unfocusedBorderColor = Color(unfocusedBorder.toULong()),
                focusedLabelColor = Color((composer.l(localColors) as q0_2).a.toULong()), cursorColor = Color(cursorColor.toULong()),
            )
        }
        val placeholderContent: e2.b_2 = g_2.b(-1876655042, { c: w1.o_2, _: Int -> ComposeUtils.CaptionText(placeholder, null, null, 0L, 0, null, c, 0, 62) }, composer)
        // Shifting by 3 moves the value slot (0x70) to 0xe and the onValueChange slot (0x380) to
        // 0x70. Those are the first two slots of h3_2.a, whose first two arguments are the same
        // value and callback. Worked: a value slot of 0x20 becomes 0x4. The remaining flag bits
        // are the fixed 0xc00000.
        val shifted = dirty2 shr 3
        h3_2.a(
            value, onValueChange, fieldModifier, false, null, null, placeholderContent, null, null, null, false,
            transformation, keyboardOptions, keyboardActions, true, 0, 0, shape, colors, composer,
            (shifted and 0x70) or ((shifted and 0xe) or 0xc00000), 12582912, 1851256
        )
        composer.q(true)
    }
    // wb.i_2 receives submit, types and password as they stand after the defaults were applied in
    // the executed path. It receives changed and defaults exactly as this call got them.
    val scope: h1_2? = composer.u()
    if (scope != null) {
        scope.d = { c: w1.o_2, _: Int -> LabeledTextField(label, value, onValueChange, placeholder, keyboardType, imeAction, submit, types, password, c, w1.d_2.a0(changed or 1), defaults) }
    }
}

// Login, registration and password recovery flow; the shown step follows the view model state.
fun LoginScreen(onDone: oa.a_2, onBack: oa.a_2, viewModel: LoginViewModel?, composer: w1.o_2, changed: Int) {
    composer.Y(392274317)
    // onDone and onBack are always compared. The viewModel slot is forced to 0x80, so a view model
    // argument never flags a change by itself.
    val dirty = changed or (if (composer.i(onDone)) 4 else 2) or (if (composer.i(onBack)) 32 else 16) or 0x80
    var model: LoginViewModel?
    if ((dirty and 0x93) == 146 && composer.C()) {
        composer.Q()
        model = viewModel
    } else {
        composer.S()
        val dirtyWithoutModel: Int
        // The given viewModel is kept only when bit 0 of changed is set and composer.A() returns
        // false. Every other pass fetches LoginViewModel from the current store owner via uc.l_2.K,
        // throwing IllegalStateException when n5.b_2.a finds no owner. Extras come from the
        // owner's d() when it is an androidx.lifecycle.j_2, and from m5.a_2.b otherwise.
        if ((changed and 1) != 0 && !composer.A()) {
            composer.Q()
            model = viewModel
            dirtyWithoutModel = dirty and 0x380.inv()
        } else {
            composer.X(1729797275)
            val created: LoginViewModel = composer.composeValue { viewModel<LoginViewModel>() }
            composer.q(false)
            model = created
            // The 0x380 viewModel slot is cleared in both branches, leaving onDone at 0xe and
            // onBack at 0x70 for the cached callbacks below.
            dirtyWithoutModel = dirty and 0x380.inv()
        }
        composer.r()
        val vm: LoginViewModel = model!!
        // Every read of uiState casts its value to LoginUiState afresh. Field i becomes loading, which
        // disables the submit buttons and every link below.
        val uiState: w1.c2_2<Any?> = composer.composeValue { vm.stateFlow.collectAsState() }
        val loading = (uiState.value as LoginUiState).busy
        val fillMax = androidx.compose.foundation.layout.d_2.c
        val top = i_2.c
        val start = i2.b_2.X
        val columnPolicy = w_2.a(top, start, composer, 0)
        val hash = composer.P
        val locals = composer.n()
        val materialized = i2.a_2.c(fillMax, composer)
        val factory = h3.j_2.b
        composer.a0()
        if (composer.O) {
            composer.m(factory)
        } else {
            composer.j0()
        }
        val setPolicy = h3.j_2.f
        w1.d_2.W(columnPolicy, setPolicy, composer)
        val setLocals = h3.j_2.e
        w1.d_2.W(locals, setLocals, composer)
        val setHash = h3.j_2.g
        if (composer.O || composer.L() != hash) {
            k_2.p(hash, composer, hash, setHash)
        }
        val setModifier = h3.j_2.d
        w1.d_2.W(materialized, setModifier, composer)
        // The title depends only on the ordinal of field a. Ordinals 0, 1 and 2 each pick a fixed
        // string, and any other ordinal throws ab.u_2(0) before the top bar is drawn.
        val modeOrdinal = (uiState.value as LoginUiState).flow.ordinal
        val title: String
        if (modeOrdinal != 0) {
            if (modeOrdinal != 1) {
                if (modeOrdinal != 2) {
                    throw NoWhenBranchMatchedException()
                }
                title = "\u0641\u0631\u0627\u0645\u0648\u0634\u06cc \u0631\u0645\u0632 \u0639\u0628\u0648\u0631"
            } else {
                title = "\u062b\u0628\u062a\u200c\u0646\u0627\u0645 \u062f\u0631 \u067e\u0627\u062a\u06cc\u06a9\u0627"
            }
        } else {
            title = "\u0648\u0631\u0648\u062f \u0628\u0647 \u062d\u0633\u0627\u0628 \u067e\u0627\u062a\u06cc\u06a9\u0627"
        }
        val backIcon: f_2 = android.support.v4.media.session.a_2.u()
        composer.W(1517028914)
        // The back callback is rebuilt when onBack's slot reads 32 or composer.i reports vm as
        // changed. wb.g_2 appears at every submit site with its own integer: 0 here, 1 to 8 below.
        val backInvalid = ((dirtyWithoutModel and 0x70) == 32) or composer.i(vm)
        var cachedBack = composer.L()
        val empty = l_2.a
        if (backInvalid || cachedBack === empty) {
            cachedBack = NavigationAction(vm, onBack, 0)
            composer.g0(cachedBack)
        }
        val backAction = cachedBack as oa.a_2
        composer.q(false)
        composer.compose { AppTopBar(title, navigationAction = HeaderAction(backIcon, { backAction.d() }, "\u0628\u0627\u0632\u06af\u0634\u062a", null)) }
        val base = n_2.a
        val formModifier = androidx.compose.foundation.layout.a_2.l(
            qa.a_2.h0(
                c1.b_2.h(c1.b_2.j(androidx.compose.foundation.layout.d_2.e(with(c1.z_2.a) { base.weight(1f) }, 1.0f))),
                qa.a_2.a0(composer)
            ),
            18f, 0.0f, 2
        )
        val formPolicy = w_2.a(c1.f_2(14f), start, composer, 6)
        val formHash = composer.P
        val formLocals = composer.n()
        val formMaterialized = i2.a_2.c(formModifier, composer)
        composer.a0()
        if (composer.O) {
            composer.m(factory)
        } else {
            composer.j0()
        }
        w1.d_2.W(formPolicy, setPolicy, composer)
        w1.d_2.W(formLocals, setLocals, composer)
        if (composer.O || composer.L() != formHash) {
            k_2.p(formHash, composer, formHash, setHash)
        }
        w1.d_2.W(formMaterialized, setModifier, composer)
        // 8f sizes both the spacer under the top bar and the gap in the phone-step choice row.
        val spacing = 8f
        c1.b_2.b(androidx.compose.foundation.layout.d_2.g(base, spacing), composer)
        composer.W(557421876)
        val currentStep = (uiState.value as LoginUiState).step
        val loginMode = AuthScreen.Login
        val phoneStep = RecoveryStep.Phone
        // Drawn only when field b is Phone and field a is Login.
        if (currentStep == phoneStep && (uiState.value as LoginUiState).flow == loginMode) {
            ComposeUtils.RoundedCard(androidx.compose.foundation.layout.d_2.e(base, 1.0f), null, AuthButtons.primaryButton, composer, 390, 2)
        }
        composer.q(false)
        composer.W(557438218)
        // The notice from field k is shown on every step except Phone, and only when it is
        // non-null.
        if ((uiState.value as LoginUiState).info != null && (uiState.value as LoginUiState).step != phoneStep) {
            val notice = (uiState.value as LoginUiState).info!!
            ComposeUtils.InfoBanner(notice, false, null, null, composer, 48, 12)
        }
        composer.q(false)
        val stepOrdinal = (uiState.value as LoginUiState).step.ordinal
        val registerMode = AuthScreen.Register
        // Field b's ordinal picks the form: 0 is the phone entry, 1 the SMS code, 2 the new
        // password, 3 the authenticator code. Any other ordinal pairs a composer.W with
        // composer.q(false) and then throws ab.u_2(0).
        if (stepOrdinal != 0) {
            if (stepOrdinal != 1) {
                if (stepOrdinal != 2) {
                    if (stepOrdinal != 3) {
                        composer.W(557448225)
                        composer.q(false)
                        throw NoWhenBranchMatchedException()
                    }
                    // Authenticator app code step
                    composer.W(104186832)
                    ComposeUtils.CaptionText(
                        "\u06a9\u062f \u06f6 \u0631\u0642\u0645\u06cc \u0646\u0645\u0627\u06cc\u0634\u200c\u062f\u0627\u062f\u0647\u200c\u0634\u062f\u0647 \u062f\u0631 \u0628\u0631\u0646\u0627\u0645\u0647\u0654 Google Authenticator \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f.",
                        null, (composer.l(u5_2.a) as t5_2).l, AppTheme.colors(composer).mutedText.value.toLong(), 0, null, composer, 6, 50
                    )
                    val code = (uiState.value as LoginUiState).code
                    composer.W(557559807)
                    val codeInvalid = composer.i(vm)
                    var cachedCode = composer.L()
                    if (codeInvalid || cachedCode === empty) {
                        // kc.c_2 wraps a reference to vm.onCode. The trailing integer differs per
                        // site (7 here, 8 and 9 in the SMS step), and each site caches its own
                        // reference.
                        cachedCode = oa.c_2 { vm.setCode(it as String) }
                        composer.g0(cachedCode)
                    }
                    val codeReference = cachedCode
                    composer.q(false)
                    val onCode = codeReference as oa.c_2
                    composer.W(557564877)
                    val modelChanged = composer.i(vm)
                    // doneBits is onDone's slot. It equals 4 only when composer.i(onDone) returned
                    // true at entry, so every callback capturing onDone is rebuilt then, when vm
                    // is reported changed, or when the sentinel is read.
                    val doneBits = dirtyWithoutModel and 0xe
                    val submitInvalid = modelChanged or (doneBits == 4)
                    var cachedSubmit = composer.L()
                    if (submitInvalid || cachedSubmit === empty) {
                        cachedSubmit = NavigationAction(vm, onDone, 3)
                        composer.g0(cachedSubmit)
                    }
                    val submitCode = cachedSubmit as oa.a_2
                    composer.q(false)
                    // defaults 384 is 0x100 | 0x80, so autofill falls back to u_2.L and isPassword
                    // to false, while submitCode is used as given.
                    LabeledTextField("\u06a9\u062f Google Authenticator", code, onCode, "------", 3, 7, submitCode, null, false, composer, 224262, 384)
                    composer.W(557567073)
                    if ((uiState.value as LoginUiState).error != null) {
                        val error = (uiState.value as LoginUiState).error!!
                        ComposeUtils.InfoBanner(error, false, null, null, composer, 0, 14)
                    }
                    composer.q(false)
                    composer.W(557570029)
                    val loginInvalid = composer.i(vm) or (doneBits == 4)
                    var cachedLogin = composer.L()
                    if (loginInvalid || cachedLogin === empty) {
                        cachedLogin = NavigationAction(vm, onDone, 4)
                        composer.g0(cachedLogin)
                    }
                    val loginAction = cachedLogin as oa.a_2
                    composer.q(false)
                    SubmitButton("\u0648\u0631\u0648\u062f", loading, loginAction, composer, 6)
                    composer.W(557572137)
                    val smsInvalid = composer.i(vm)
                    var cachedSms = composer.L()
                    if (smsInvalid || cachedSms === empty) {
                        // hc.q_2 wraps vm.smsInsteadOfTotp as a no-argument reference. It is
                        // rebuilt only when vm is reported changed, and the link it drives is
                        // disabled while loading.
                        cachedSms = oa.a_2 { vm.smsInsteadOfTotp() }
                        composer.g0(cachedSms)
                    }
                    val smsReference = cachedSms
                    composer.q(false)
                    val fullWidth = androidx.compose.foundation.layout.d_2.e(base, 1.0f)
                    t1.s1_2.g(smsReference as oa.a_2, fullWidth, !loading, null, null, null, AuthButtons.submitField, composer, 805306416, 504)
                    composer.q(false)
                } else {
                    // New password step
                    composer.W(106529967)
                    // The first message is used when field a is Register. Every other mode, Forgot
                    // included, gets the second.
                    ComposeUtils.CaptionText(
                        if ((uiState.value as LoginUiState).flow == registerMode)
                            "\u0634\u0645\u0627\u0631\u0647\u0654 \u0634\u0645\u0627 \u062a\u0623\u06cc\u06cc\u062f \u0634\u062f. \u0628\u0631\u0627\u06cc \u0648\u0631\u0648\u062f\u0647\u0627\u06cc \u0628\u0639\u062f\u06cc \u06cc\u06a9 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0628\u06af\u0630\u0627\u0631\u06cc\u062f (\u062d\u062f\u0627\u0642\u0644 \u06f8 \u062d\u0631\u0641 \u06cc\u0627 \u0631\u0642\u0645)."
                        else
                            "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062a\u0627\u0632\u0647\u200c\u062a\u0627\u0646 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f (\u062d\u062f\u0627\u0642\u0644 \u06f8 \u062d\u0631\u0641 \u06cc\u0627 \u0631\u0642\u0645).",
                        null, (composer.l(u5_2.a) as t5_2).l, AppTheme.colors(composer).mutedText.value.toLong(), 0, null, composer, 0, 50
                    )
                    val newPassword = (uiState.value as LoginUiState).newPassword
                    composer.W(557639110)
                    val newPasswordInvalid = composer.i(vm)
                    var cachedNewPassword = composer.L()
                    if (newPasswordInvalid || cachedNewPassword === empty) {
                        cachedNewPassword = oa.c_2 { vm.onNewPassword(it as String) }
                        composer.g0(cachedNewPassword)
                    }
                    val newPasswordReference = cachedNewPassword
                    composer.q(false)
                    // defaults 192 (0x40 | 0x80) leaves onSubmit to the cached default and
                    // autofill to u_2.L, while isPassword true is kept. This field uses imeAction
                    // 6. The confirmation field below uses 7 and is the one wired to
                    // submitConfirm.
                    LabeledTextField(
                        "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062a\u0627\u0632\u0647", newPassword, newPasswordReference as oa.c_2,
                        "\u2022\u2022\u2022\u2022\u2022\u2022", 7, 6, null, null, true, composer, 100887558, 192
                    )
                    val confirmation = (uiState.value as LoginUiState).confirm
                    composer.W(557647746)
                    val confirmInvalid = composer.i(vm)
                    var cachedConfirm = composer.L()
                    if (confirmInvalid || cachedConfirm === empty) {
                        cachedConfirm = oa.c_2 { vm.onConfirm(it as String) }
                        composer.g0(cachedConfirm)
                    }
                    val confirmReference = cachedConfirm
                    composer.q(false)
                    val onConfirm = confirmReference as oa.c_2
                    composer.W(557653461)
                    val modelChanged = composer.i(vm)
                    val doneBits = dirtyWithoutModel and 0xe
                    val submitInvalid = modelChanged or (doneBits == 4)
                    var cachedSubmit = composer.L()
                    if (submitInvalid || cachedSubmit === empty) {
                        cachedSubmit = NavigationAction(vm, onDone, 7)
                        composer.g0(cachedSubmit)
                    }
                    val submitConfirm = cachedSubmit as oa.a_2
                    composer.q(false)
                    // defaults 128 defaults only autofill, so submitConfirm and isPassword true
                    // both apply.
                    LabeledTextField(
                        "\u062a\u06a9\u0631\u0627\u0631 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631", confirmation, onConfirm,
                        "\u2022\u2022\u2022\u2022\u2022\u2022", 7, 7, submitConfirm, null, true, composer, 100887558, 128
                    )
                    composer.W(557655905)
                    if ((uiState.value as LoginUiState).error != null) {
                        val error = (uiState.value as LoginUiState).error!!
                        ComposeUtils.InfoBanner(error, false, null, null, composer, 0, 14)
                    }
                    composer.q(false)
                    val buttonText = if ((uiState.value as LoginUiState).flow == registerMode)
                        "\u062a\u06a9\u0645\u06cc\u0644 \u062b\u0628\u062a\u200c\u0646\u0627\u0645"
                    else
                        "\u062b\u0628\u062a \u0631\u0645\u0632 \u0639\u0628\u0648\u0631"
                    composer.W(557660853)
                    val saveInvalid = composer.i(vm) or (doneBits == 4)
                    var cachedSave = composer.L()
                    if (saveInvalid || cachedSave === empty) {
                        cachedSave = NavigationAction(vm, onDone, 8)
                        composer.g0(cachedSave)
                    }
                    val saveAction = cachedSave as oa.a_2
                    composer.q(false)
                    SubmitButton(buttonText, loading, saveAction, composer, 0)
                    composer.q(false)
                }
            } else {
                // SMS verification code step
                composer.W(105152389)
                composer.W(557581919)
                val retrieverInvalid = composer.i(vm)
                var cachedRetriever = composer.L()
                if (retrieverInvalid || cachedRetriever === empty) {
                    cachedRetriever = oa.c_2 { vm.setCode(it as String) }
                    composer.g0(cachedRetriever)
                }
                val retrieverReference = cachedRetriever
                composer.q(false)
                // The same onCode method, referenced separately under tag 8, is handed to
                // y6.a_2.b. The field below gets its own reference under tag 9.
                y6.a_2.b(retrieverReference as oa.c_2, composer, 6)
                ComposeUtils.CaptionText(
                    a0.k_2.t("\u06a9\u062f \u062a\u0623\u06cc\u06cc\u062f \u0628\u0647 ", (uiState.value as LoginUiState).sentTo, " \u067e\u06cc\u0627\u0645\u06a9 \u0634\u062f."),
                    null, (composer.l(u5_2.a) as t5_2).l, AppTheme.colors(composer).mutedText.value.toLong(), 0, null, composer, 0, 50
                )
                val code = (uiState.value as LoginUiState).code
                composer.W(557591103)
                val codeInvalid = composer.i(vm)
                var cachedCode = composer.L()
                if (codeInvalid || cachedCode === empty) {
                    cachedCode = oa.c_2 { vm.setCode(it as String) }
                    composer.g0(cachedCode)
                }
                val codeReference = cachedCode
                composer.q(false)
                val onCode = codeReference as oa.c_2
                composer.W(557596174)
                val modelChanged = composer.i(vm)
                val doneBits = dirtyWithoutModel and 0xe
                val submitInvalid = modelChanged or (doneBits == 4)
                var cachedSubmit = composer.L()
                if (submitInvalid || cachedSubmit === empty) {
                    cachedSubmit = NavigationAction(vm, onDone, 5)
                    composer.g0(cachedSubmit)
                }
                val submitCode = cachedSubmit as oa.a_2
                composer.q(false)
                // defaults 256 defaults only isPassword. The non-empty list from
                // d0.h_2.u0(AutofillType.SmsOtpCode) makes LabeledTextField add its autofill modifier.
                LabeledTextField(
                    "\u06a9\u062f \u062a\u0623\u06cc\u06cc\u062f", code, onCode, "------", 3, 7, submitCode,
                    d0.h_2.u0(AutofillType.SmsOtpCode), false, composer, 12807174, 256
                )
                composer.W(557600737)
                if ((uiState.value as LoginUiState).error != null) {
                    val error = (uiState.value as LoginUiState).error!!
                    ComposeUtils.InfoBanner(error, false, null, null, composer, 0, 14)
                }
                composer.q(false)
                // Login mode gets one fixed button label and every other mode gets another.
                val buttonText = if ((uiState.value as LoginUiState).flow == loginMode) "\u0648\u0631\u0648\u062f" else "\u0627\u062f\u0627\u0645\u0647"
                composer.W(557605070)
                val continueInvalid = composer.i(vm) or (doneBits == 4)
                var cachedContinue = composer.L()
                if (continueInvalid || cachedContinue === empty) {
                    cachedContinue = NavigationAction(vm, onDone, 6)
                    composer.g0(cachedContinue)
                }
                val continueAction = cachedContinue as oa.a_2
                composer.q(false)
                SubmitButton(buttonText, loading, continueAction, composer, 0)
                composer.W(557607999)
                val resendInvalid = composer.i(vm)
                var cachedResend = composer.L()
                if (resendInvalid || cachedResend === empty) {
                    cachedResend = oa.a_2 { vm.resend() }
                    composer.g0(cachedResend)
                }
                val resendReference = cachedResend
                composer.q(false)
                // Resend is enabled only when field m is exactly 0 and loading is false. The
                // button content from ic.q_2 reads uiState itself.
                val canResend = (uiState.value as LoginUiState).resendIn == 0 && !loading
                val fullWidth = androidx.compose.foundation.layout.d_2.e(base, 1.0f)
                t1.s1_2.g(
                    resendReference as oa.a_2, fullWidth, canResend, null, null, null,
                    g_2.b(1332455670, { _: Any?, c: w1.o_2, _: Int -> ResendLabel(loginState(uiState).resendIn, c) }, composer), composer, 805306416, 504
                )
                composer.q(false)
            }
        } else {
            // Phone number step
            composer.W(100962708)
            composer.W(557444295)
            val mode = (uiState.value as LoginUiState).flow
            val passwordMethod = LoginMethod.Password
            // The two choice controls appear only in Login mode. Each is bound to a wb.h_2
            // callback (3 for Password, 4 for Sms) and is selected when field c equals that
            // method.
            if (mode == loginMode) {
                val rowPolicy = c1.l1_2.b(c1.f_2(spacing), i2.b_2.U, composer, 6)
                val rowHash = w1.d_2.I(composer)
                val rowLocals = composer.n()
                val rowMaterialized = i2.a_2.c(base, composer)
                val rowFactory = h3.j_2.a()
                composer.a0()
                if (composer.B()) {
                    composer.m(rowFactory)
                } else {
                    composer.j0()
                }
                w1.d_2.W(rowPolicy, h3.j_2.c(), composer)
                w1.d_2.W(rowLocals, h3.j_2.e(), composer)
                val rowSetHash = h3.j_2.b()
                if (composer.B() || composer.L() != rowHash) {
                    k_2.p(rowHash, composer, rowHash, rowSetHash)
                }
                w1.d_2.W(rowMaterialized, h3.j_2.d(), composer)
                val passwordSelected = loginState(uiState).method == passwordMethod
                composer.W(-1559047462)
                val passwordChoiceInvalid = composer.i(vm)
                var cachedPasswordChoice = composer.L()
                if (passwordChoiceInvalid || cachedPasswordChoice === empty) {
                    cachedPasswordChoice = ScreenNavigationAction(vm, 3)
                    composer.g0(cachedPasswordChoice)
                }
                val choosePassword = cachedPasswordChoice as oa.a_2
                composer.t()
                composer.compose { FilterChip(passwordSelected, { choosePassword.d() }, w1.slot(AuthButtons.secondaryButton)) }
                val smsSelected = loginState(uiState).method == LoginMethod.Sms
                composer.W(-1559039019)
                val smsChoiceInvalid = composer.i(vm)
                var cachedSmsChoice = composer.L()
                if (smsChoiceInvalid || cachedSmsChoice === empty) {
                    cachedSmsChoice = ScreenNavigationAction(vm, 4)
                    composer.g0(cachedSmsChoice)
                }
                val chooseSms = cachedSmsChoice as oa.a_2
                composer.t()
                composer.compose { FilterChip(smsSelected, { chooseSms.d() }, w1.slot(AuthButtons.tertiaryButton)) }
                composer.s()
            }
            composer.t()
            // c() is compared with Forgot and then Register to pick an explanatory line. Any other
            // value, Login included, calls composer.W and composer.t with nothing between them.
            if (loginState(uiState).flow == AuthScreen.Forgot) {
                composer.W(101625426)
                ComposeUtils.CaptionText(
                    "\u0634\u0645\u0627\u0631\u0647\u0654 \u0645\u0648\u0628\u0627\u06cc\u0644 \u062d\u0633\u0627\u0628 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f \u062a\u0627 \u06a9\u062f \u0628\u0627\u0632\u06cc\u0627\u0628\u06cc \u0628\u0631\u0627\u06cc\u062a\u0627\u0646 \u067e\u06cc\u0627\u0645\u06a9 \u0634\u0648\u062f.",
                    null, (composer.l(u5_2.a) as t5_2).l, AppTheme.colors(composer).mutedText.value.toLong(), 0, null, composer, 6, 50
                )
                composer.t()
            } else if (loginState(uiState).flow == registerMode) {
                composer.W(101881300)
                ComposeUtils.CaptionText(
                    "\u0641\u0642\u0637 \u0634\u0645\u0627\u0631\u0647\u0654 \u0645\u0648\u0628\u0627\u06cc\u0644 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f\u061b \u06a9\u062f \u062a\u0623\u06cc\u06cc\u062f \u0628\u0631\u0627\u06cc\u062a\u0627\u0646 \u067e\u06cc\u0627\u0645\u06a9 \u0645\u06cc\u200c\u0634\u0648\u062f.",
                    null, (composer.l(u5_2.a) as t5_2).l, AppTheme.colors(composer).mutedText.value.toLong(), 0, null, composer, 6, 50
                )
                composer.t()
            } else {
                composer.W(102089837)
                composer.t()
            }
            val withPassword: Boolean
            // withPassword is true only when c() is Login and field c is Password. It sets the
            // phone field's imeAction (6 versus 2), whether a password field follows and the
            // button label, and it is captured by the o2_2 phone submit callback.
            if (loginState(uiState).flow == loginMode && loginState(uiState).method == passwordMethod) {
                withPassword = true
            } else {
                withPassword = false
            }
            val phone = loginState(uiState).mobile
            composer.W(557488321)
            val phoneInvalid = composer.i(vm)
            var cachedPhone = composer.L()
            if (phoneInvalid || cachedPhone === empty) {
                cachedPhone = oa.c_2 { vm.onMobile(it as String) }
                composer.g0(cachedPhone)
            }
            val phoneReference = cachedPhone
            composer.t()
            val onPhone = phoneReference as oa.c_2
            val phoneImeAction = if (withPassword) 6 else 2
            composer.W(557495555)
            // The phone submit is rebuilt when composer.h reports withPassword changed, composer.i
            // reports vm changed, or onDone's slot is 4. Those are the three values o2_2 captures.
            val phoneSubmitChanged = composer.h(withPassword) or composer.i(vm)
            val doneBits = dirtyWithoutModel and 0xe
            val phoneSubmitInvalid = phoneSubmitChanged or (doneBits == 4)
            var cachedPhoneSubmit = composer.L()
            if (phoneSubmitInvalid || cachedPhoneSubmit === empty) {
                // Without a password field the phone field's keyboard action sends; with one it moves on.
                cachedPhoneSubmit = oa.a_2 { if (!withPassword) vm.submitPhone { onDone.d() } }
                composer.g0(cachedPhoneSubmit)
            }
            val phoneSubmit = cachedPhoneSubmit as oa.a_2
            composer.t()
            // defaults 256 defaults only isPassword, so the PhoneNumber autofill list is used and
            // the field stays unmasked.
            LabeledTextField(
                "\u0634\u0645\u0627\u0631\u0647\u0654 \u0645\u0648\u0628\u0627\u06cc\u0644", phone, onPhone,
                "\u06f0\u06f9\u06f1\u06f2\u06f3\u06f4\u06f5\u06f6\u06f7\u06f8\u06f9", 4, phoneImeAction, phoneSubmit,
                d0.h_2.u0(AutofillType.PhoneNumber), false, composer, 12610566, 256
            )
            composer.W(557501121)
            if (withPassword) {
                val password = loginState(uiState).password
                composer.W(557504099)
                val passwordInvalid = composer.i(vm)
                var cachedPassword = composer.L()
                if (passwordInvalid || cachedPassword === empty) {
                    cachedPassword = oa.c_2 { vm.onPassword(it as String) }
                    composer.g0(cachedPassword)
                }
                val passwordReference = cachedPassword
                composer.t()
                val onPassword = passwordReference as oa.c_2
                composer.W(557510031)
                val passwordSubmitInvalid = composer.i(vm) or (doneBits == 4)
                var cachedPasswordSubmit = composer.L()
                if (passwordSubmitInvalid || cachedPasswordSubmit === empty) {
                    cachedPasswordSubmit = NavigationAction(vm, onDone, 1)
                    composer.g0(cachedPasswordSubmit)
                }
                val passwordSubmit = cachedPasswordSubmit as oa.a_2
                composer.t()
                // defaults 128 defaults only autofill, so passwordSubmit and isPassword true
                // apply. imeAction is 2 here.
                LabeledTextField(
                    "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631", password, onPassword, "\u2022\u2022\u2022\u2022\u2022\u2022", 7,
                    2, passwordSubmit, null, true, composer, 100887558, 128
                )
            }
            composer.t()
            composer.W(557513121)
            // The error text comes from b() and is drawn only when non-null.
            if (loginState(uiState).error != null) {
                val error = loginState(uiState).error!!
                ComposeUtils.InfoBanner(error, false, null, null, composer, 0, 14)
            }
            composer.t()
            val buttonText = if (withPassword) "\u0648\u0631\u0648\u062f" else "\u0627\u0631\u0633\u0627\u0644 \u06a9\u062f"
            composer.W(557518703)
            val sendInvalid = composer.i(vm) or (doneBits == 4)
            var cachedSend = composer.L()
            if (sendInvalid || cachedSend === empty) {
                cachedSend = NavigationAction(vm, onDone, 2)
                composer.g0(cachedSend)
            }
            val sendAction = cachedSend as oa.a_2
            composer.t()
            SubmitButton(buttonText, loading, sendAction, composer, 0)
            // Login mode shows two link buttons wired to wb.h_2 tags 0 and 1. Other modes show a
            // single link with tag 2. All of them are disabled while loading.
            if (loginState(uiState).flow == loginMode) {
                composer.W(103303022)
                val enabled = !loading
                val firstLinkModifier = androidx.compose.foundation.layout.d_2.f(base)
                composer.W(557522676)
                val firstLinkInvalid = composer.i(vm)
                var cachedFirstLink = composer.L()
                if (firstLinkInvalid || cachedFirstLink === empty) {
                    cachedFirstLink = ScreenNavigationAction(vm, 0)
                    composer.g0(cachedFirstLink)
                }
                val firstLinkAction = cachedFirstLink as oa.a_2
                composer.t()
                t1.s1_2.g(firstLinkAction, firstLinkModifier, enabled, null, null, null, AuthButtons.passwordField, composer, 805306416, 504)
                val secondLinkModifier = androidx.compose.foundation.layout.d_2.f(base)
                composer.W(557530902)
                val secondLinkInvalid = composer.i(vm)
                var cachedSecondLink = composer.L()
                if (secondLinkInvalid || cachedSecondLink === empty) {
                    cachedSecondLink = ScreenNavigationAction(vm, 1)
                    composer.g0(cachedSecondLink)
                }
                val secondLinkAction = cachedSecondLink as oa.a_2
                composer.t()
                t1.s1_2.g(secondLinkAction, secondLinkModifier, enabled, null, null, null, AuthButtons.codeField, composer, 805306416, 504)
                composer.t()
            } else {
                composer.W(103839384)
                val enabled = !loading
                val linkModifier = androidx.compose.foundation.layout.d_2.f(base)
                composer.W(557540243)
                val linkInvalid = composer.i(vm)
                var cachedLink = composer.L()
                if (linkInvalid || cachedLink === empty) {
                    cachedLink = ScreenNavigationAction(vm, 2)
                    composer.g0(cachedLink)
                }
                val linkAction = cachedLink as oa.a_2
                composer.t()
                t1.s1_2.g(linkAction, linkModifier, enabled, null, null, null, AuthButtons.phoneField, composer, 805306416, 504)
                composer.t()
            }
            composer.t()
        }
        // A 24f spacer ends the form. The two composer.s() calls pair with the two composer.a0()
        // calls above, inner form column first.
        c1.b_2.b(androidx.compose.foundation.layout.d_2.g(base, 24f), composer)
        composer.s()
        composer.s()
    }
    val scope: h1_2? = composer.u()
    if (scope != null) {
        // Unlike the other composables, this one passes its bc.h_2 object to scope.f instead of
        // assigning scope.d. The object gets model, which may be the fetched view model rather
        // than the argument.
        scope.d = { c: w1.o_2, _: Int -> LoginScreen(onDone, onBack, model, c, w1.d_2.a0(changed or 1)) }
    }
}

/**
 * A value that is not a LoginUiState makes the cast throw ClassCastException on each call.
 */
fun loginState(state: w1.c2_2<Any?>): LoginUiState {
    return state.value as LoginUiState
}

/**
 * Draws a full-width, 52f-high button that is disabled while loading. Its content comes from
 * hc.b0_2(1, text, loading), and its colors come from t1.r_2.a with the q0_2 color read from
 * t1.s0_2.a.
 */
fun SubmitButton(text: String, loading: Boolean, onClick: oa.a_2, composer: w1.o_2, changed: Int) {
    composer.Y(1054318006)
    // text is compared only when its slot arrives empty, while loading and onClick are compared on
    // every call. The skip test then needs all three low bits set and bit 0 clear.
    val dirty = (if ((changed and 6) == 0) changed or (if (composer.g(text)) 4 else 2) else changed) or
        (if (composer.h(loading)) 32 else 16) or (if (composer.i(onClick)) 256 else 128)
    if ((dirty and 0x93) == 146 && composer.C()) {
        composer.Q()
    } else {
        val enabled = !loading
        val buttonModifier = androidx.compose.foundation.layout.d_2.g(androidx.compose.foundation.layout.d_2.e(n_2.a, 1.0f), 52f)
        // ((dirty shr 6) and 0xe) moves onClick's slot (0x380) into the first slot of t1.s1_2.b,
        // whose first argument is onClick; e.g. 256 becomes 4.
        t1.s1_2.b(
            onClick, buttonModifier, enabled, null, null,
            null, null, null, g_2.b(-1100215898, { _: Any?, c: w1.o_2, _: Int -> SubmitLabel(text, loading, c) }, composer), composer,
            ((dirty shr 6) and 0xe) or 0x30000030, 488
        )
    }
    val scope: h1_2? = composer.u()
    if (scope != null) {
        scope.d = { c: w1.o_2, _: Int -> SubmitButton(text, loading, onClick, c, w1.d_2.a0(changed or 1)) }
    }
}

/** The submit button's content: a small white progress ring while loading, else the label. */
private fun SubmitLabel(text: String, loading: Boolean, composer: w1.o_2) = composer.compose {
    if (loading) CircularProgressIndicator(Modifier.size(22.dp), Color.White, 2.dp) else Text(text)
}

/** The resend button's content: the seconds left until a code may be sent again, while counting. */
private fun ResendLabel(resendIn: Int, composer: w1.o_2) = composer.compose {
    Text(if (resendIn > 0) "ارسال دوبارهٔ کد ($resendIn)" else "ارسال دوبارهٔ کد")
}
