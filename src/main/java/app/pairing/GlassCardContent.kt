/*
 * Shows the device-added confirmation: a 64f accent-coloured icon, the heading "Device added", a
 * camera-count line, an optional same-network-only notice, and a "View cameras" button that
 * invokes content. Nothing here changes state; the captured channelCount and showLoading alone
 * decide which texts appear.
 */
package app.pairing

import w1.*
import t1.*
import app.ui.ComposeUtils
import buttons.LoadingButton
import c1.a
import androidx.compose.foundation.layout.ColumnScope
import app.core.AppTheme

class GlassCardContent(
    private val channelCount: Int,
    private val content: () -> Unit,
    private val showLoading: Boolean,
) : Function3<ColumnScope, w1.o_2, Int, Unit> {

    override fun invoke(scope: ColumnScope, composer: w1.o_2, intValue: Int) {
        var i = intValue
        // When the scope bits are empty, 4 is added if composer.g(scope) returns true and 2
        // otherwise; e.g. intValue 0 with g true becomes 4.
        if ((i and 6) == 0) {
            i = i or if (composer.g(scope)) 4 else 2
        }

        // Skipping needs exactly 18 under mask 19 plus C() returning true; e.g. i = 4 gives 0, so
        // the content always composes.
        if ((i and 19) == 18 && composer.C()) {
            composer.Q()
            return
        }

        val icon = android.support.v4.media.session.a_2.v()
        val color = AppTheme.colors(composer).accent.value.toLong()

        t1.k1_2.b(
            icon,
            null,
            androidx.compose.foundation.layout.d_2.m(scope.a(i2.n_2.a, i2.b_2.Y), 64f),
            color,
            composer,
            48,
            0
        )

        c1.b_2.b(androidx.compose.foundation.layout.d_2.g(i2.n_2.a, 14f), composer)

        ComposeUtils.CaptionText(
            "دستگاه اضافه شد",
            androidx.compose.foundation.layout.d_2.e(i2.n_2.a, 1f),
            (composer.l(t1.u5_2.a) as t1.t5_2).g,
            0L,
            0,
            b4.i_2(3),
            composer,
            54,
            24
        )

        c1.b_2.b(androidx.compose.foundation.layout.d_2.g(i2.n_2.a, 6f), composer)

        // channelCount 3 gives "3 cameras ready to view."; zero or any negative count shows the
        // ready-but-no-cameras message instead.
        val text = if (channelCount > 0) {
            channelCount.toString() + " دوربین آماده\u0654 نمایش است."
        } else {
            "دستگاه آماده است؛ هنوز دوربینی روی آن تعریف نشده."
        }

        ComposeUtils.CaptionText(
            text,
            androidx.compose.foundation.layout.d_2.e(i2.n_2.a, 1f),
            null,
            AppTheme.colors(composer).textSecondary.value.toLong(),
            0,
            b4.i_2(3),
            composer,
            48,
            20
        )

        // W(-3312551) and q(false) run whether or not showLoading is true, so the conditional
        // notice always sits in the same bracketed group.
        composer.W(-3312551)
        // The notice says the device is reachable only on the current network for now, and it
        // appears only when showLoading is true.
        if (showLoading) {
            c1.b_2.b(androidx.compose.foundation.layout.d_2.g(i2.n_2.a, 6f), composer)
            val secondaryColor = AppTheme.colors(composer).textSecondary.value.toLong()
            ComposeUtils.CaptionText(
                "دستگاه به سرور پاتیکا وصل نیست؛ فعلا\u064b فقط روی همین شبکه در دسترس است.",
                androidx.compose.foundation.layout.d_2.e(i2.n_2.a, 1f),
                (composer.l(t1.u5_2.a) as t1.t5_2).l,
                secondaryColor,
                0,
                b4.i_2(3),
                composer,
                54,
                16
            )
        }
        composer.q(false)

        c1.b_2.b(androidx.compose.foundation.layout.d_2.g(i2.n_2.a, 20f), composer)

        // The button label is fixed, and content runs on each press; the remaining arguments are
        // passed through unchanged.
        LoadingButton(
            "مشاهده\u0654 دوربین\u200cها",
            content,
            null,
            false,
            false,
            composer,
            6,
            28
        )
    }
}
