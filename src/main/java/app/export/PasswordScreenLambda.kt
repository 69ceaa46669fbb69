/*
 * Supplies the small UI bodies used by password fields, dialog buttons, playback details and a
 * drag handler, all from one class. caseIndex picks the body, and visible holds the state that
 * body reads or writes. Most bodies take a composer and an Int flags value. When the flags and
 * composer.C() allow it, they skip their work and call composer.Q(); otherwise they draw an icon,
 * text or button. Button bodies keep their click action in a value stored through the composer, so
 * one action object serves every later call. Some bodies nest another instance of this class over
 * the same state as the button's content, so the click action and the icon it affects share one
 * state object.
 */
package app.export

import w1.*
import t1.*
import o2.*
import b3.a
import addserver.AddServerUiState
import app.actions.StateAction
import app.alerts.ComposeLambdaRegistry
import app.alerts.PlaybackUiState
import app.cloud.share.ResetStateTask
import app.cloud.share.SharedComposables
import app.core.AppTheme
import app.common.PersianFormatter
import app.common.RtlFormatter
import app.gestures.OffsetStates
import app.screens.StateUpdateAction
import app.settings.AccountContent
import app.ui.ComposeUtils
import p2.u0_2
import p2.v_2
import app.core.k1_2
import app.core.s1_2
import app.core.t5_2
import app.core.u5_2
import viewer.ui.ToggleStateAction
import viewer.ui.ViewerComposableLambdas

/**
 * Composable lambda bodies for several screens (icons, labels and dialog buttons),
 * chosen by [caseIndex]; [visible] is the state each body reads or updates.
 */
class PasswordScreenLambda(
    val visible: w1.s0_2<Any?>,
    val caseIndex: Int,
) : oa.e_2 {
    /**
     * Dispatches on caseIndex. p1 is a w1.o_2 composer in every case except 4, where p1 is a
     * b3.u_2 and p2 an o2.c_2. Each branch returns ba.b0_2.a. The casts are not checked against
     * caseIndex, so an instance built with an index that does not match its call site fails with
     * ClassCastException.
     */
    override fun i(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        0 -> {
            val s0 = visible
            val composer = p1 as w1.o_2
            // The body runs unless the low two bits of p2 equal 2 and composer.C() is true. For
            // example, p2 = 6 gives 6 and 3 = 2, so C() decides, while p2 = 1 gives 1 and always
            // runs the body. Every composer case below uses this same test.
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !composer.C()) {
                // The icon follows the Boolean state: true picks a.a_2.v() and false picks
                // a7.e_2.z(). The label text is the same for both values.
                val mi: v2.f_2 = if (s0.value as Boolean) a.a_2.v() else a7.e_2.z()
                k1_2.b(mi, RtlFormatter.format("تمام\u200cصفحه"), null, v_2.c, composer, 0xc00, 0x4)
            } else {
                // This is the skip path, so nothing is drawn for this call.
                composer.Q()
            }
            ba.b0_2.a
        }
        1 -> {
            val s0 = visible
            val composer = p1 as w1.o_2
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !composer.C()) {
                // W with a fixed key opens the block that q(false) closes two steps later. Keep
                // the two calls paired around the read and store of the click action.
                composer.W(-1197616782)
                var remembered = composer.L()
                // L() returns the value stored for this position. The sentinel w1.l_2.a means
                // nothing is stored yet, so the StateAction is built once and saved with g0. Later
                // calls reuse that same object instead of allocating a new click handler.
                if (remembered === w1.l_2.a) {
                    remembered = StateAction(s0, 5)
                    composer.g0(remembered)
                }
                val onClick = remembered as oa.a_2
                composer.q(false)
                // Draws a button whose content is ExportComposableLambdas.confirmLabel. Clicking
                // it runs the StateAction bound to the shared state with code 5.
                s1_2.g(onClick, null, false, null, null, null, ExportComposableLambdas.confirmLabel, composer, 805306374, 0x1fe)
            } else {
                composer.Q()
            }
            ba.b0_2.a
        }
        2 -> {
            val s0 = visible
            val composer = p1 as w1.o_2
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !composer.C()) {
                composer.W(-1197598475)
                var remembered = composer.L()
                if (remembered === w1.l_2.a) {
                    // Follows the same pattern as case 1 but uses code 6 and the dismiss label, so
                    // both dialog buttons act on one state object.
                    remembered = StateAction(s0, 6)
                    composer.g0(remembered)
                }
                val onClick = remembered as oa.a_2
                composer.q(false)
                s1_2.g(onClick, null, false, null, null, null, ExportComposableLambdas.dismissLabel, composer, 805306374, 0x1fe)
            } else {
                composer.Q()
            }
            ba.b0_2.a
        }
        3 -> {
            val s0 = visible
            val composer = p1 as w1.o_2
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !composer.C()) {
                composer.W(-507428864)
                var remembered = composer.L()
                if (remembered === w1.l_2.a) {
                    // Uses code 14 and the content ViewerComposableLambdas.closeLabel. The
                    // remember pattern matches cases 1 and 2.
                    remembered = StateAction(s0, 14)
                    composer.g0(remembered)
                }
                val onClick = remembered as oa.a_2
                composer.q(false)
                s1_2.g(onClick, null, false, null, null, null, ViewerComposableLambdas.closeLabel, composer, 805306374, 0x1fe)
            } else {
                composer.Q()
            }
            ba.b0_2.a
        }
        4 -> {
            val s = visible
            val change = p1 as b3.u_2
            val dragAmount = (p2 as o2.c_2).a
            // change.a() is called before the offset update. The current offset is read through
            // OffsetStates.offsetOf and passed with the drag amount to o2.c_2.i. The result is
            // wrapped in a new o2.c_2 and written back to s, so each drag event starts from the
            // value the previous one stored.
            change.a()
            val moved = o2.c_2.i(OffsetStates.offsetOf(s), dragAmount)
            s.value = o2.c_2(moved)
            ba.b0_2.a
        }
        5 -> {
            val s0 = visible
            val composer = p1 as w1.o_2
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !composer.C()) {
                // A true state shows g7.p_2.w() with the second label, and false shows d0.h_2.r0()
                // with the first. Cases 7 and 9 repeat this body exactly, each serving as content
                // for a different button.
                val mi: v2.f_2 = if (s0.value as Boolean) g7.p_2.w() else d0.h_2.r0()
                k1_2.b(mi, RtlFormatter.format(if (!(s0.value as Boolean)) "نمایش رمز" else "پنهان کردن رمز"), null, 0L, composer, 0, 0xc)
            } else {
                composer.Q()
            }
            ba.b0_2.a
        }
        6 -> {
            val s0 = visible
            val composer = p1 as w1.o_2
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !composer.C()) {
                composer.W(-1794093365)
                var remembered = composer.L()
                if (remembered === w1.l_2.a) {
                    // The click action is a ToggleStateAction with code 7. It is built once and
                    // then reused, like the StateAction cases.
                    remembered = ToggleStateAction(s0, 7)
                    composer.g0(remembered)
                }
                val onClick = remembered as oa.a_2
                composer.q(false)
                // The content is a new PasswordScreenLambda over the same s0 with index 5, wrapped
                // by e2.g_2.b. The icon and label it draws therefore read the very state object
                // that the click action receives.
                s1_2.d(onClick, null, false, null, e2.g_2.b(760070928, PasswordScreenLambda(s0, 5), composer), composer, 196614, 0x1e)
            } else {
                composer.Q()
            }
            ba.b0_2.a
        }
        7 -> {
            val s0 = visible
            val composer = p1 as w1.o_2
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !composer.C()) {
                val mi: v2.f_2 = if (s0.value as Boolean) g7.p_2.w() else d0.h_2.r0()
                k1_2.b(mi, RtlFormatter.format(if (!(s0.value as Boolean)) "نمایش رمز" else "پنهان کردن رمز"), null, 0L, composer, 0, 0xc)
            } else {
                composer.Q()
            }
            ba.b0_2.a
        }
        8 -> {
            val s0 = visible
            val composer = p1 as w1.o_2
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !composer.C()) {
                composer.W(1392925831)
                var remembered = composer.L()
                if (remembered === w1.l_2.a) {
                    // Uses action code 8 and takes case 7 as its content. This mirrors how case 6
                    // pairs with case 5.
                    remembered = ToggleStateAction(s0, 8)
                    composer.g0(remembered)
                }
                val onClick = remembered as oa.a_2
                composer.q(false)
                s1_2.d(onClick, null, false, null, e2.g_2.b(-961749945, PasswordScreenLambda(s0, 7), composer), composer, 196614, 0x1e)
            } else {
                composer.Q()
            }
            ba.b0_2.a
        }
        9 -> {
            val s0 = visible
            val composer = p1 as w1.o_2
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !composer.C()) {
                val mi: v2.f_2 = if (s0.value as Boolean) g7.p_2.w() else d0.h_2.r0()
                k1_2.b(mi, RtlFormatter.format(if (!(s0.value as Boolean)) "نمایش رمز" else "پنهان کردن رمز"), null, 0L, composer, 0, 0xc)
            } else {
                composer.Q()
            }
            ba.b0_2.a
        }
        10 -> {
            val s0 = visible
            val composer = p1 as w1.o_2
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !composer.C()) {
                composer.W(-1231045544)
                var remembered = composer.L()
                if (remembered === w1.l_2.a) {
                    // Uses action code 9 and takes case 9 as its content, completing the third
                    // button and content pair.
                    remembered = ToggleStateAction(s0, 9)
                    composer.g0(remembered)
                }
                val onClick = remembered as oa.a_2
                composer.q(false)
                s1_2.d(onClick, null, false, null, e2.g_2.b(-141775722, PasswordScreenLambda(s0, 9), composer), composer, 196614, 0x1e)
            } else {
                composer.Q()
            }
            ba.b0_2.a
        }
        11 -> {
            val composer = p1 as w1.o_2
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !composer.C()) {
                // The state here is a PlaybackUiState, not a Boolean. When playing is true the
                // icon is z.d_2.H(); otherwise it is a.a_2.x().
                val mi: v2.f_2 = if ((visible.value as PlaybackUiState).playing) z.d_2.H() else a.a_2.x()
                val label = RtlFormatter.format("پخش/توقف")
                // The tint is read from the composer through composer.l(t1.s0_2.a) on each call
                // rather than being fixed here. The icon gets a modifier built with 32f.
                val tint = (composer.l(t1.s0_2.a) as t1.q0_2).a
                k1_2.b(mi, label, androidx.compose.foundation.layout.d_2.m(i2.n_2.a, 32f), tint, composer, 0x180, 0)
            } else {
                composer.Q()
            }
            ba.b0_2.a
        }
        12 -> {
            val composer = p1 as w1.o_2
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !composer.C()) {
                val f = visible.value as PlaybackUiState
                // The date field goes through PersianFormatter.parse and then format. The
                // resulting string is drawn with the default arguments.
                val t: String = PersianFormatter.parse(f.date).format()
                ComposeUtils.CaptionText(t, null, null, 0L, 0, null, composer, 0, 0x3e)
            } else {
                composer.Q()
            }
            ba.b0_2.a
        }
        13 -> {
            val composer = p1 as w1.o_2
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !composer.C()) {
                val n = (visible.value as PlaybackUiState).duration
                // Duration in seconds, shown in the largest fitting unit
                val text = if (n < 1.0) {
                    (n * 1000).toInt().toString() + " میلی\u200cثانیه"
                } else if (n < 60.0) {
                    // These examples take n in seconds. 0.25 becomes (0.25*1000).toInt() = 250 in
                    // the first branch. 12.0 is formatted as "12.0" and then passed to xa.l_2.w0
                    // with ".0". 150 gives 150/60 = 2.5, which is truncated to 2 in the minute
                    // branch. Negative values take the first branch, and NaN fails every
                    // comparison and reaches the hour branch.
                    xa.l_2.w0(String.format("%.1f", n), ".0") + " ثانیه"
                } else if (n < 3600.0) {
                    (n / 60).toInt().toString() + " دقیقه"
                } else {
                    val h = n / 3600
                    // This test holds only for whole hour counts. For example, 7200 gives h = 2.0
                    // and shows "2". Any other value keeps one decimal, so 5400 shows "1.5", and
                    // 11700 (3.25 h) rounds to "3.3" under %.1f.
                    if (h % 1.0 == 0.0) {
                        h.toInt().toString() + " ساعت"
                    } else {
                        String.format("%.1f", h) + " ساعت"
                    }
                }
                // The full text, number and unit together, goes through PersianFormatter.localize
                // before it is drawn.
                val s = PersianFormatter.localize(text)
                val style = (composer.l(u5_2.a) as t5_2).m
                val color = (composer.l(t1.s0_2.a) as t1.q0_2).a
                // The style is field m of the t5_2 found with u5_2.a, and the color comes from the
                // same lookup that case 11 uses. The modifier is built with 13f and 10f.
                ComposeUtils.CaptionText(s, androidx.compose.foundation.layout.a_2.k(i2.n_2.a, 13f, 10f), style, color, 1, null, composer, 0x6030, 0x20)
            } else {
                composer.Q()
            }
            ba.b0_2.a
        }
        14 -> {
            val composer = p1 as w1.o_2
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !composer.C()) {
                composer.W(-1682897928)
                var remembered = composer.L()
                if (remembered === w1.l_2.a) {
                    // This case uses visible directly, without a local copy. It pairs
                    // ToggleStateAction code 20 with ComposeLambdaRegistry.closeLabel.
                    remembered = ToggleStateAction(visible, 20)
                    composer.g0(remembered)
                }
                val onClick = remembered as oa.a_2
                composer.q(false)
                s1_2.g(onClick, null, false, null, null, null, ComposeLambdaRegistry.closeLabel, composer, 805306374, 0x1fe)
            } else {
                composer.Q()
            }
            ba.b0_2.a
        }
        15 -> {
            val composer = p1 as w1.o_2
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !composer.C()) {
                val mi: v2.f_2
                // The icon follows passwordVisible from AddServerUiState. true selects the
                // VisibilityOff vector and false selects the Visibility vector. The label passed
                // at the end is the same text in both states, unlike cases 5, 7 and 9.
                if ((visible.value as AddServerUiState).passwordVisible) {
                    // Filled.VisibilityOff, built once and cached
                    var icon = z.d_2.d
                    // This is a static cache. The vector is built only while z.d_2.d is null and
                    // is then stored there. Every later call in the process reuses that object, so
                    // the first build is the one that stays.
                    if (icon == null) {
                        // The icon uses a 24-by-24 size and viewport. The path below is filled
                        // with u0_2(v_2.b) and added through v2.e_2.a, and builder.b() then
                        // produces the icon.
                        val builder = v2.e_2("Filled.VisibilityOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = u0_2(v_2.b)
                        val path = n1.k_2.h(12.0f, 7.0f)
                        path.i(2.76f, 0.0f, 5.0f, 2.24f, 5.0f, 5.0f)
                        path.i(0.0f, 0.65f, -0.13f, 1.26f, -0.36f, 1.83f)
                        path.n(2.92f, 2.92f)
                        path.i(1.51f, -1.26f, 2.7f, -2.89f, 3.43f, -4.75f)
                        path.i(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f)
                        path.i(-1.4f, 0.0f, -2.74f, 0.25f, -3.98f, 0.7f)
                        path.n(2.16f, 2.16f)
                        path.h(10.74f, 7.13f, 11.35f, 7.0f, 12.0f, 7.0f)
                        path.f()
                        path.o(2.0f, 4.27f)
                        path.n(2.28f, 2.28f)
                        path.n(0.46f, 0.46f)
                        path.h(3.08f, 8.3f, 1.78f, 10.02f, 1.0f, 12.0f)
                        path.i(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f)
                        path.i(1.55f, 0.0f, 3.03f, -0.3f, 4.38f, -0.84f)
                        path.n(0.42f, 0.42f)
                        path.m(19.73f, 22.0f)
                        path.m(21.0f, 20.73f)
                        path.m(3.27f, 3.0f)
                        path.m(2.0f, 4.27f)
                        path.f()
                        path.o(7.53f, 9.8f)
                        path.n(1.55f, 1.55f)
                        path.i(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f)
                        path.i(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
                        path.i(0.22f, 0.0f, 0.44f, -0.03f, 0.65f, -0.08f)
                        path.n(1.55f, 1.55f)
                        path.i(-0.67f, 0.33f, -1.41f, 0.53f, -2.2f, 0.53f)
                        path.i(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
                        path.i(0.0f, -0.79f, 0.2f, -1.53f, 0.53f, -2.2f)
                        path.f()
                        path.o(11.84f, 9.02f)
                        path.n(3.15f, 3.15f)
                        path.n(0.02f, -0.16f)
                        path.i(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f)
                        path.n(-0.17f, 0.01f)
                        path.f()
                        // This single filled path holds all the closed subpaths drawn above.
                        v2.e_2.a(builder, path.a, 0, fill)
                        icon = builder.b()
                        z.d_2.d = icon
                    }
                    mi = icon
                } else {
                    // Filled.Visibility, built once and cached
                    var icon = v8.a_2.d
                    // The same build-once pattern applies here, cached in v8.a_2.d. The two icons
                    // are cached separately, so switching passwordVisible back and forth never
                    // rebuilds either one after its first use.
                    if (icon == null) {
                        val builder = v2.e_2("Filled.Visibility", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = u0_2(v_2.b)
                        val path = n1.k_2.h(12.0f, 4.5f)
                        path.h(7.0f, 4.5f, 2.73f, 7.61f, 1.0f, 12.0f)
                        path.i(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f)
                        path.r(9.27f, -3.11f, 11.0f, -7.5f)
                        path.i(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f)
                        path.f()
                        path.o(12.0f, 17.0f)
                        path.i(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
                        path.r(2.24f, -5.0f, 5.0f, -5.0f)
                        path.r(5.0f, 2.24f, 5.0f, 5.0f)
                        path.r(-2.24f, 5.0f, -5.0f, 5.0f)
                        path.f()
                        path.o(12.0f, 9.0f)
                        path.i(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
                        path.r(1.34f, 3.0f, 3.0f, 3.0f)
                        path.r(3.0f, -1.34f, 3.0f, -3.0f)
                        path.r(-1.34f, -3.0f, -3.0f, -3.0f)
                        path.f()
                        // As in the other branch, the whole outline is added as one filled path
                        // before the icon is built.
                        v2.e_2.a(builder, path.a, 0, fill)
                        icon = builder.b()
                        v8.a_2.d = icon
                    }
                    mi = icon
                }
                // The tint comes from AppTheme.colors(composer).textSecondary.value.toLong() rather than from the
                // composer lookup that cases 11 and 13 use.
                k1_2.b(mi, RtlFormatter.format("نمایش رمز"), null, AppTheme.colors(composer).textSecondary.value.toLong(), composer, 0, 0x4)
            } else {
                composer.Q()
            }
            ba.b0_2.a
        }
        16 -> {
            val composer = p1 as w1.o_2
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !composer.C()) {
                composer.W(500190869)
                var remembered = composer.L()
                if (remembered === w1.l_2.a) {
                    // Uses ToggleStateAction code 26 with AccountContent.confirmLabel. Case 17 is
                    // the matching dismiss button and uses code 28.
                    remembered = ToggleStateAction(visible, 26)
                    composer.g0(remembered)
                }
                val onClick = remembered as oa.a_2
                composer.q(false)
                s1_2.g(onClick, null, false, null, null, null, AccountContent.confirmLabel, composer, 805306374, 0x1fe)
            } else {
                composer.Q()
            }
            ba.b0_2.a
        }
        17 -> {
            val composer = p1 as w1.o_2
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !composer.C()) {
                composer.W(-1457576237)
                var remembered = composer.L()
                if (remembered === w1.l_2.a) {
                    // This is the dismiss partner of case 16. It acts on the same visible state,
                    // with its own action code.
                    remembered = ToggleStateAction(visible, 28)
                    composer.g0(remembered)
                }
                val onClick = remembered as oa.a_2
                composer.q(false)
                s1_2.g(onClick, null, false, null, null, null, AccountContent.dismissLabel, composer, 805306374, 0x1fe)
            } else {
                composer.Q()
            }
            ba.b0_2.a
        }
        18 -> {
            val composer = p1 as w1.o_2
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !composer.C()) {
                composer.W(1154074614)
                var remembered = composer.L()
                if (remembered === w1.l_2.a) {
                    // The action here is a StateUpdateAction with code 25. The else branch pairs
                    // with it by using a ResetStateTask and SharedComposables.dismissLabel.
                    remembered = StateUpdateAction(visible, 25)
                    composer.g0(remembered)
                }
                val onClick = remembered as oa.a_2
                composer.q(false)
                s1_2.g(onClick, null, false, null, null, null, SharedComposables.confirmLabel, composer, 805306374, 0x1fe)
            } else {
                composer.Q()
            }
            ba.b0_2.a
        }
        else -> {
            // This branch is reached by any caseIndex not listed above, including negatives and
            // values above 18. An index outside the listed cases therefore draws this dismiss
            // button instead of failing.
            val composer = p1 as w1.o_2
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !composer.C()) {
                composer.W(57568157)
                var remembered = composer.L()
                if (remembered === w1.l_2.a) {
                    // A ResetStateTask built with 0 and the shared state is stored once and
                    // reused, following the same pattern as the other remembered actions.
                    remembered = ResetStateTask(visible, 0)
                    composer.g0(remembered)
                }
                val onClick = remembered as oa.a_2
                composer.q(false)
                s1_2.g(onClick, null, false, null, null, null, SharedComposables.dismissLabel, composer, 805306374, 0x1fe)
            } else {
                composer.Q()
            }
            ba.b0_2.a
        }
    }
}
