/*
 * Renders one of eight composable slots, chosen by index. Every slot reads the single mutable
 * valueState, and its value type depends on the slot: an ItemCount for the speed label, a
 * LoginUiState for the resend text, a Boolean that picks between w3_2.b and a text, and a String
 * for the error cards. Slot 1 only writes to it. Each slot first tests the changed flags and may
 * call composer.Q() instead of emitting content. Slots that clear valueState store their lambda
 * with composer.g0() the first time composer.L() returns the empty marker, and reuse what
 * composer.L() returns on later calls.
 */
package app.alerts

import w1.*
import t1.*
import app.core.AppTheme
import app.settings.SettingsSingletons as AccountContent
import app.ui.ComposeUtils
import auth.LoginUiState
import b0.r1
import kotlin.jvm.functions.Function3
import app.core.k1_2
import app.core.w3_2

/**
 * index is fixed at construction, so one instance always renders the same slot. valueState must
 * hold the type that slot casts to, or invoke throws ClassCastException.
 */
class ScreenSlotContent(
    val valueState: w1.s0_2<Any?>,
    val index: Int,
): Function3<Any?, Any?, Any?, Any?> {

    /**
     * receiver is ignored in every branch. composerArg must be a w1.o_2 and changedArg a Number,
     * and the result is always Unit.
     */
    override operator fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val modifier = i2.n_2.a
        // empty is compared by identity (===) with what composer.L() returns, to detect that no
        // callback has been stored yet.
        val empty = w1.l_2.a
        when (index) {
            0 -> {
                val composer = composerArg as w1.o_2
                val changed = (changedArg as Number).toInt()
                // Only bits 0x01 and 0x10 of changed are tested. 0x10 gives 16, and if
                // composer.C() is also true the slot calls composer.Q() and emits nothing. 0x11
                // gives 17 and 0x00 gives 0, and both render. The same test opens every slot.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.Q()
                } else {
                    // Builds the Filled.Speed icon once and caches it.
                    var speedIcon: v2.f_2? = uc.d_2.f
                    if (speedIcon == null) {
                        val builder = v2.e_2("Filled.Speed", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultFillType = v2.g0_2.a
                        val fill = p2.u0_2(p2.v_2.b)
                        val path = r1(2)
                        path.o(20.38f, 8.57f)
                        path.n(-1.23f, 1.85f)
                        path.d(8.0f, 8.0f, -0.22f, 7.58f, true)
                        path.m(5.07f, 18.0f)
                        val arc = v2.i_2(8.0f, 8.0f, 0.0f, false, true, 15.58f, 6.85f)
                        // nodes is the same collection that path writes into, so the arc nodes
                        // added directly land between the surrounding path calls. Moving an add
                        // call changes the order of the outline.
                        val nodes = path.a
                        nodes.add(arc)
                        path.n(1.85f, -1.23f)
                        nodes.add(v2.i_2(10.0f, 10.0f, 0.0f, false, false, 3.35f, 19.0f))
                        path.d(2.0f, 2.0f, 1.72f, 1.0f, false)
                        path.l(13.85f)
                        path.d(2.0f, 2.0f, 1.74f, -1.0f, false)
                        path.d(10.0f, 10.0f, -0.27f, -10.44f, false)
                        path.f()
                        path.o(10.59f, 15.41f)
                        path.d(2.0f, 2.0f, 2.83f, 0.0f, false)
                        path.n(5.66f, -8.49f)
                        path.n(-8.49f, 5.66f)
                        path.d(2.0f, 2.0f, 0.0f, 2.83f, false)
                        path.f()
                        // The node list is handed to the builder with fill only after every node
                        // is in place. builder.b() then yields the icon that is stored in
                        // uc.d_2.f.
                        v2.e_2.a(builder, nodes, 0, fill)
                        speedIcon = builder.b()
                        uc.d_2.f = speedIcon
                    }
                    // The icon uses d_2.m(modifier, 18) and the next element uses d_2.m(modifier,
                    // 4). Both are built from the same starting modifier, so neither inherits the
                    // other's value.
                    k1_2.b(speedIcon, null, androidx.compose.foundation.layout.d_2.m(modifier, 18), 0L, composer, 432, 8)
                    c1.b_2.b(androidx.compose.foundation.layout.d_2.m(modifier, 4), composer)
                    // The label is a fixed prefix followed by ItemCount.speed, so a speed of 2
                    // gives the prefix then "2". Any value that is not an ItemCount throws on the
                    // cast.
                    ComposeUtils.CaptionText(
                        "\u00d7" + (valueState.value as PlaybackUiState).speed,
                        null,
                        null,
                        0L,
                        0,
                        null,
                        composer,
                        0,
                        62,
                    )
                }
            }
            1 -> {
                val composer = composerArg as w1.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.Q()
                } else {
                    val fullWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    // composer.W(-1768616787) and the composer.q(false) after the lambda lookup
                    // bracket the cached callback. Each slot uses its own integer key.
                    composer.W(-1768616787)
                    var onClick: Any? = composer.L()
                    if (onClick === empty) {
                        // A click only sets valueState to true; nothing else is changed here.
                        onClick = { valueState.value = true }
                        composer.g0(onClick)
                    }
                    val onClickAction = onClick as () -> Unit
                    composer.q(false)
                    // The click callback is attached with androidx.compose.foundation.a_2.f on top
                    // of fullWidth, and the displayed text comes from AccountContent.label.
                    ComposeUtils.RoundedCard(
                        androidx.compose.foundation.a_2.f(fullWidth, false, null, onClickAction, 7),
                        null,
                        AccountContent.label,
                        composer,
                        384,
                        2,
                    )
                }
            }
            2 -> {
                val composer = composerArg as w1.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.Q()
                } else {
                    // When resendIn is above 0, the text embeds the remaining count: 30 gives a
                    // fixed lead-in, "30", and a fixed trailing word. Otherwise a fixed text with
                    // no number is used.
                    val text = if ((valueState.value as LoginUiState).resendIn > 0)
                        "\u0627\u0631\u0633\u0627\u0644 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0627 " +
                            (valueState.value as LoginUiState).resendIn +
                            " \u062b\u0627\u0646\u06cc\u0647"
                    else
                        "\u0627\u0631\u0633\u0627\u0644 \u062f\u0648\u0628\u0627\u0631\u0647\u0654 \u06a9\u062f"
                    val color: Long
                    // This test uses == 0, while the text test uses > 0. So a negative resendIn
                    // shows the fixed text in onSurfaceVariant, 0 shows the fixed text in the
                    // t1.q0_2 color, and positive values show the countdown in onSurfaceVariant.
                    if ((valueState.value as LoginUiState).resendIn == 0) {
                        // Each branch calls composer.W with its own key, so the single
                        // composer.q(false) below stays paired whichever branch runs.
                        composer.W(-1558878597)
                        color = (composer.l(t1.s0_2.a) as t1.q0_2).a
                    } else {
                        composer.W(-1558877987)
                        color = AppTheme.colors(composer).textSecondary.value.toLong()
                    }
                    composer.q(false)
                    ComposeUtils.CaptionText(text, null, null, color, 0, null, composer, 0, 54)
                }
            }
            3 -> {
                val composer = composerArg as w1.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.Q()
                } else if (valueState.value as Boolean) {
                    // Each branch has its own W key and closes it with its own composer.q(false)
                    // before leaving.
                    composer.W(1103579589)
                    w3_2.b(
                        androidx.compose.foundation.layout.d_2.m(modifier, 20),
                        p2.v_2.c,
                        2,
                        0L,
                        0,
                        composer,
                        438,
                        24,
                    )
                    composer.q(false)
                } else {
                    composer.W(-518585720)
                    ComposeUtils.CaptionText("\u0648\u0631\u0648\u062f", null, null, p2.v_2.c, 0, null, composer, 3078, 54)
                    composer.q(false)
                }
            }
            4 -> {
                val composer = composerArg as w1.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.Q()
                } else {
                    // The as String cast throws when the value is null. So this slot, and slots 5,
                    // 6 and the fallback, can only be composed while a message is set.
                    val message = valueState.value as String
                    composer.W(-1820891581)
                    var onDismiss: Any? = composer.L()
                    if (onDismiss === empty) {
                        // Dismissing sets valueState to null, which is the value that makes the
                        // cast above fail. The slot must therefore stop being composed once it is
                        // cleared.
                        onDismiss = { valueState.value = null }
                        composer.g0(onDismiss)
                    }
                    val onDismissAction = onDismiss as () -> Unit
                    composer.q(false)
                    ComposeUtils.InfoBanner(message, false, null, onDismissAction, composer, 3072, 6)
                }
            }
            5 -> {
                val composer = composerArg as w1.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.Q()
                } else {
                    val message = valueState.value as String
                    composer.W(-1820888220)
                    var onDismiss: Any? = composer.L()
                    if (onDismiss === empty) {
                        onDismiss = { valueState.value = null }
                        composer.g0(onDismiss)
                    }
                    val onDismissAction = onDismiss as () -> Unit
                    composer.q(false)
                    // This slot differs from the other error cards only in its W key and in
                    // passing 3120 and 4, instead of 3072 and 6, to ErrorCard.
                    ComposeUtils.InfoBanner(message, false, null, onDismissAction, composer, 3120, 4)
                }
            }
            6 -> {
                val composer = composerArg as w1.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.Q()
                } else {
                    val message = valueState.value as String
                    composer.W(98255535)
                    var onDismiss: Any? = composer.L()
                    if (onDismiss === empty) {
                        onDismiss = { valueState.value = null }
                        composer.g0(onDismiss)
                    }
                    val onDismissAction = onDismiss as () -> Unit
                    composer.q(false)
                    ComposeUtils.InfoBanner(message, false, null, onDismissAction, composer, 3072, 6)
                }
            }
            else -> {
                // Any index other than 0 to 6, including negative values, renders this error card
                // slot.
                val composer = composerArg as w1.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.Q()
                } else {
                    val message = valueState.value as String
                    composer.W(1154788180)
                    var onDismiss: Any? = composer.L()
                    if (onDismiss === empty) {
                        onDismiss = { valueState.value = null }
                        composer.g0(onDismiss)
                    }
                    val onDismissAction = onDismiss as () -> Unit
                    composer.q(false)
                    ComposeUtils.InfoBanner(message, false, null, onDismissAction, composer, 3072, 6)
                }
            }
        }
        return Unit
    }
}
