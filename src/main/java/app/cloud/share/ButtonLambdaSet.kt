/*
 * Turns an integer index into one fixed piece of button or message content, drawn through a
 * three-argument invoke. Each shared instance in the companion holds one index. Every call reads a
 * change mask from the third argument and either takes the skip path or draws that index's content
 * with the second argument. Branches 4 and 5 draw an icon, a 4.0f spacer element and a caption.
 * Branch 4 builds its icon once and stores it in a static field, so later calls reuse it.
 */
package app.cloud.share

import w1.*
import t1.*
import b0.r1
import c1.o1
import d1.c_2
import i2.n_2
import p2.u0_2
import p2.v_2
import app.core.k1_2
import app.core.q0_2
import app.core.s0_2
import app.core.t5_2
import app.core.u5_2
import app.ui.ComposeUtils
import app.core.AppTheme
import v2.e_2
import v2.g0_2
import w1.o_2

/**
 * The class has no state besides index, so a single instance per index serves every caller. An
 * index outside 0 to 17 reaches the else branch, which draws the same caption as index 3.
 */
class ButtonLambdaSet(@JvmField val index: Int) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Unit> {
    /**
     * Each constant wraps the index in its name. Callers use these shared instances instead of
     * building new ones.
     */
    companion object {
        @JvmField val ENTRY_0 = ButtonLambdaSet(0)
        @JvmField val ENTRY_1 = ButtonLambdaSet(1)
        @JvmField val ENTRY_10 = ButtonLambdaSet(10)
        @JvmField val ENTRY_11 = ButtonLambdaSet(11)
        @JvmField val ENTRY_12 = ButtonLambdaSet(12)
        @JvmField val ENTRY_13 = ButtonLambdaSet(13)
        @JvmField val ENTRY_14 = ButtonLambdaSet(14)
        @JvmField val ENTRY_15 = ButtonLambdaSet(15)
        @JvmField val ENTRY_16 = ButtonLambdaSet(16)
        @JvmField val ENTRY_17 = ButtonLambdaSet(17)
        @JvmField val ENTRY_2 = ButtonLambdaSet(2)
        @JvmField val ENTRY_3 = ButtonLambdaSet(3)
        @JvmField val ENTRY_4 = ButtonLambdaSet(4)
        @JvmField val ENTRY_5 = ButtonLambdaSet(5)
        @JvmField val ENTRY_6 = ButtonLambdaSet(6)
        @JvmField val ENTRY_7 = ButtonLambdaSet(7)
        @JvmField val ENTRY_8 = ButtonLambdaSet(8)
        @JvmField val ENTRY_9 = ButtonLambdaSet(9)
    }
    /**
     * p3 must be a Number and p2 an o_2, or the casts throw ClassCastException before any branch
     * runs. Masking with 0x11 keeps only bits 0 and 4, so the test equals 16 only when bit 4 is
     * set and bit 0 is clear. For example, changed = 0x10 gives 16 and the skip path is possible,
     * while changed = 0x11 gives 17 and changed = 6 gives 0, so both of those draw.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?) { val modifier = n_2.a; val p2cast = p2 as o_2; val changed = (p3 as Number).toInt()
        // Each branch skips its content when the inputs are unchanged and the composer may skip
        when (index) {
            // p1 is only cast and never read after that. Branches 0 and 12 need a c_2 here, and
            // the others need an o1, so a wrong receiver throws even on the skip path.
            0 -> { p1 as c_2
                if ((changed and 0x11) == 16 && p2cast.C()) p2cast.Q() else CloudScreens.PremiumBanner(0, p2cast) }
            1 -> { p1 as o1
                if ((changed and 0x11) == 16 && p2cast.C()) p2cast.Q() else ComposeUtils.CaptionText("درخواست این طرح", null, null, v_2.c, 0, null, p2cast, 3078, 54) }
            10 -> { p1 as o1
                if ((changed and 0x11) == 16 && p2cast.C()) p2cast.Q() else ComposeUtils.CaptionText("دانلود", null, null, 0L, 0, null, p2cast, 6, 62) }
            11 -> { p1 as o1
                // Branches 11, 15 and 16 draw the same caption with the same color, read from the
                // q0_2 that p2cast.l returns for s0_2.a. A change to one of them should be matched
                // in the other two.
                if ((changed and 0x11) == 16 && p2cast.C()) p2cast.Q() else ComposeUtils.CaptionText("خروج", null, null, (p2cast.l(s0_2.a) as q0_2).w, 0, null, p2cast, 6, 54) }
            12 -> { p1 as c_2
                // Unlike the other branches, this one passes a style from t5_2 as the third
                // argument and takes its color from AppTheme's hintText.
                if ((changed and 0x11) == 16 && p2cast.C()) p2cast.Q() else ComposeUtils.CaptionText("هنوز گوشی\u200cای با دستگاه\u200cهای این حساب جفت نشده است.", null, (p2cast.l(u5_2.a) as t5_2).l, AppTheme.colors(p2cast).hintText.value.toLong(), 0, null, p2cast, 6, 50) }
            13 -> { p1 as o1
                if ((changed and 0x11) == 16 && p2cast.C()) p2cast.Q() else ComposeUtils.CaptionText("قطع دسترسی", null, null, (p2cast.l(s0_2.a) as q0_2).w, 0, null, p2cast, 6, 54) }
            14 -> { p1 as o1
                if ((changed and 0x11) == 16 && p2cast.C()) p2cast.Q() else ComposeUtils.CaptionText("حساب ندارید؟ در پرتال ثبت\u200cنام کنید", null, null, (p2cast.l(s0_2.a) as q0_2).a, 0, null, p2cast, 6, 54) }
            15 -> { p1 as o1
                if ((changed and 0x11) == 16 && p2cast.C()) p2cast.Q() else ComposeUtils.CaptionText("خروج", null, null, (p2cast.l(s0_2.a) as q0_2).w, 0, null, p2cast, 6, 54) }
            16 -> { p1 as o1
                if ((changed and 0x11) == 16 && p2cast.C()) p2cast.Q() else ComposeUtils.CaptionText("خروج", null, null, (p2cast.l(s0_2.a) as q0_2).w, 0, null, p2cast, 6, 54) }
            2 -> { p1 as o1
                if ((changed and 0x11) == 16 && p2cast.C()) p2cast.Q() else ComposeUtils.CaptionText("حذف", null, null, (p2cast.l(s0_2.a) as q0_2).w, 0, null, p2cast, 6, 54) }
            3 -> { p1 as o1
                if ((changed and 0x11) == 16 && p2cast.C()) p2cast.Q() else ComposeUtils.CaptionText("انصراف", null, null, 0L, 0, null, p2cast, 6, 62) }
            4 -> {
                p1 as o1
                if ((changed and 0x11) == 16 && p2cast.C()) {
                    p2cast.Q()
                } else {
                    // The copy icon is built once and cached
                    var icon: v2.f_2? = uc.d_2.g
                    // The check is a plain null test on a static field, so the icon is built the
                    // first time this branch draws. Every later draw from any instance reuses it.
                    if (icon == null) {
                        // The builder is named "Outlined.ContentCopy" and takes 24.0f for both its
                        // size and its viewport, so the path coordinates below lie in a 24 by 24
                        // space.
                        val builder = e_2("Outlined.ContentCopy", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = g0_2.a
                        val fill = u0_2(v_2.b)
                        val path = r1(2)
                        path.o(16.0f, 1.0f)
                        path.m(4.0f, 1.0f)
                        path.i(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.v(14.0f)
                        path.l(2.0f)
                        path.m(4.0f, 3.0f)
                        path.l(12.0f)
                        path.m(16.0f, 1.0f)
                        path.f()
                        path.o(19.0f, 5.0f)
                        path.m(8.0f, 5.0f)
                        path.i(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.v(14.0f)
                        path.i(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.l(11.0f)
                        path.i(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.m(21.0f, 7.0f)
                        path.i(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        n1.k_2.w(path, 19.0f, 21.0f, 8.0f, 21.0f)
                        path.m(8.0f, 7.0f)
                        path.l(11.0f)
                        path.v(14.0f)
                        path.f()
                        // The path is handed to the builder only after its last command, together
                        // with the fill made from v_2.b. builder.b() then turns it into the icon.
                        e_2.a(builder, path.a, 0, fill)
                        icon = builder.b()
                        // The icon is stored before it is drawn, so no later call rebuilds it.
                        uc.d_2.g = icon
                    }
                    // Same sequence as branch 5, an icon, a 4.0f spacer, then the caption. Only
                    // the icon source differs, so keeping the two branches aligned keeps both
                    // buttons laid out the same way.
                    k1_2.b(icon, null, androidx.compose.foundation.layout.d_2.m(modifier, 18.0f), 0L, p2cast, 432, 8)
                    c1.b_2.b(androidx.compose.foundation.layout.d_2.m(modifier, 4.0f), p2cast)
                    ComposeUtils.CaptionText("کپی", null, null, 0L, 0, null, p2cast, 6, 62)
                }
            }
            5 -> { p1 as o1
                if ((changed and 0x11) == 16 && p2cast.C()) {
                    p2cast.Q()
                } else {
                    // This icon comes from z2.c_2.C() on every draw and is not cached in this
                    // class.
                    k1_2.b(z2.c_2.C(), null, androidx.compose.foundation.layout.d_2.m(modifier, 18.0f), 0L, p2cast, 432, 8)
                    c1.b_2.b(androidx.compose.foundation.layout.d_2.m(modifier, 4.0f), p2cast)
                    ComposeUtils.CaptionText("اشتراک", null, null, 0L, 0, null, p2cast, 6, 62)
                }
            }
            6 -> { p1 as o1
                if ((changed and 0x11) == 16 && p2cast.C()) p2cast.Q() else ComposeUtils.CaptionText("بستن", null, null, 0L, 0, null, p2cast, 6, 62) }
            7 -> { p1 as o1
                if ((changed and 0x11) == 16 && p2cast.C()) p2cast.Q() else ComposeUtils.CaptionText("واتساپ", null, null, 0L, 0, null, p2cast, 6, 62) }
            8 -> { p1 as o1
                if ((changed and 0x11) == 16 && p2cast.C()) p2cast.Q() else ComposeUtils.CaptionText("تلگرام", null, null, 0L, 0, null, p2cast, 6, 62) }
            9 -> { p1 as o1
                if ((changed and 0x11) == 16 && p2cast.C()) p2cast.Q() else ComposeUtils.CaptionText("ایمیل", null, null, 0L, 0, null, p2cast, 6, 62) }
            else -> { p1 as o1
                if ((changed and 0x11) == 16 && p2cast.C()) p2cast.Q() else ComposeUtils.CaptionText("انصراف", null, null, 0L, 0, null, p2cast, 6, 62) }
        }
    }
}
