/*
 * Supplies twelve fixed composable bodies, chosen by an int tag. Each public constant wraps one
 * tag, and invoke switches on it to pass either an icon with text, an icon alone, or a single text
 * literal to a helper. Every branch first checks the changed flags from the second argument and
 * skips its body when the composer allows it. Tags 8, 9 and 10 build a vector icon on first use
 * and keep it in a static field, so later compositions reuse the same ImageVector instead of
 * rebuilding the path.
 */
package app.alerts;

import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import b0.r1;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import t1.k1_2;

public final class ContentLambda implements Function2 {
    /**
     * The constant names do not decide behaviour; only the number passed to the constructor does.
     * Invoke gives tags 0 to 10 their own cases, while 11 and any other value fall to the default
     * branch.
     */
    public static final ContentLambda PreviousMonthContent = new ContentLambda(0);
    public static final ContentLambda CurrentMonthContent = new ContentLambda(1);
    public static final ContentLambda PercentageContent = new ContentLambda(2);
    public static final ContentLambda SaveLocationContent = new ContentLambda(3);
    public static final ContentLambda SaveLinkInfoContent = new ContentLambda(4);
    public static final ContentLambda PlayIconContent = new ContentLambda(5);
    public static final ContentLambda RewindIconContent = new ContentLambda(6);
    public static final ContentLambda ForwardIconContent = new ContentLambda(7);
    public static final ContentLambda PrevDayIconContent = new ContentLambda(8);
    public static final ContentLambda NextDayIconContent = new ContentLambda(9);
    public static final ContentLambda CalendarIconContent = new ContentLambda(10);
    public static final ContentLambda RotateContent = new ContentLambda(11);
    /**
     * Despite its name, this field holds the variant tag that invoke switches on.
     */
    public final int arity;

    public ContentLambda(int i) {
        this.arity = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.arity;
        // Every branch returns this same Unit, whether it ran its body or skipped it.
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0: {
                Composer composer = (Composer) obj;
                // When the low two bits of the flags equal 2 and composer.getSkipping() is true,
                // skipToGroupEnd skips the body and keeps its earlier output. For example, flags 6
                // give 6 & 3 = 2 and may skip, while flags 0, 1 or 3 always run the else branch.
                // Every case repeats this same check.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The icon comes from g7.p_2.s() and the text from BidiFormatter.format applied
                    // to the literal. The null, 0L, 0 and 12 are passed to k1_2.b unchanged.
                    ImageVector icon = g7.p_2.s();
                    k1_2.b(icon, app.common.BidiFormatter.format("\u0645\u0627\u0647 \u0628\u0639\u062f"), null, 0L, composer, 0, 12);
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Same call as tag 0, but with the icon from d0.h_2.m0() and a different
                    // literal.
                    ImageVector icon = d0.h_2.m0();
                    k1_2.b(icon, app.common.BidiFormatter.format("\u0645\u0627\u0647 \u0642\u0628\u0644"), null, 0L, composer, 0, 12);
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Unlike tags 0 and 1, this branch passes p2.v_2.c in place of 0L, and the
                    // last two ints change to 3072 and 4.
                    ImageVector icon = c0.e_2.U();
                    k1_2.b(icon, app.common.BidiFormatter.format("\u0646\u0633\u0628\u062a \u062a\u0635\u0648\u06cc\u0631"), null, p2.v_2.c,
                            composer, 3072, 4);
                }
                return unit;
            }
            case 3: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Text-only branch: the literal goes straight to CaptionText rather than through
                    // BidiFormatter.format as in the icon branches, with 6 and 62 as the trailing ints. Tags
                    // 4, 6 and the default branch share this shape.
                    app.ui.ComposeUtils.CaptionText("\u062e\u0631\u0648\u062c\u06cc \u06a9\u062c\u0627 \u0630\u062e\u06cc\u0631\u0647 \u0634\u0648\u062f\u061f",
                            null, null, 0L, 0, null, composer, 6, 62);
                }
                return unit;
            }
            case 4: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    app.ui.ComposeUtils.CaptionText("\u0630\u062e\u06cc\u0631\u0647 \u062f\u0631 \u0627\u0628\u0631 \u0646\u0645\u0648\u0646\u0647 \u0644\u06cc\u0646\u06a9 \u0648 QR \u0627\u0634\u062a\u0631\u0627\u06a9 \u0645\u06cc\u200c\u0633\u0627\u0632\u062f\u061b \u06af\u0627\u0644\u0631\u06cc \u062f\u0633\u062a\u06af\u0627\u0647 \u0641\u0627\u06cc\u0644 \u0631\u0627 \u0631\u0648\u06cc \u0647\u0645\u06cc\u0646 \u06af\u0648\u0634\u06cc \u0646\u06af\u0647 \u0645\u06cc\u200c\u062f\u0627\u0631\u062f.",
                            null, null, 0L, 0, null, composer, 6, 62);
                }
                return unit;
            }
            case 5: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    // When not skipped, this tag makes no call at all and only returns Unit.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    app.ui.ComposeUtils.CaptionText("\u062e\u0631\u0648\u062c\u06cc \u06af\u0631\u0641\u062a\u0646", null, null, 0L, 0,
                            null, composer, 6, 62);
                }
                return unit;
            }
            case 7: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Same shape as tag 2, passing p2.v_2.c with 3072 and 4, but with the icon
                    // from g7.p_2.v().
                    ImageVector icon = g7.p_2.v();
                    k1_2.b(icon, app.common.BidiFormatter.format("\u0686\u0631\u062e\u0634 \u062a\u0635\u0648\u06cc\u0631"), null, p2.v_2.c,
                            composer, 3072, 4);
                }
                return unit;
            }
            case 8: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Build the icon once and cache it for later compositions.
                    ImageVector icon = z.d_2.b;
                    // The null check means the build runs only while z.d_2.b is unset. The field
                    // is assigned after builder.b() returns, so a cached value is always a
                    // finished ImageVector.
                    if (icon == null) {
                        v2.e_2 builder = new v2.e_2("Filled.FastRewind", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int fillDefault = v2.g0_2.a;
                        p2.u0_2 fill = new p2.u0_2(p2.v_2.b);
                        r1 path = new r1(2);
                        path.o(11.0F, 18.0F);
                        path.m(11.0F, 6.0F);
                        path.n(-8.5F, 6.0F);
                        path.n(8.5F, 6.0F);
                        path.f();
                        path.o(11.5F, 12.0F);
                        path.n(8.5F, 6.0F);
                        path.m(20.0F, 6.0F);
                        path.n(-8.5F, 6.0F);
                        path.f();
                        v2.e_2.a(builder, path.a, 0, fill);
                        icon = builder.b();
                        z.d_2.b = icon;
                    }
                    // As in the other icon branches, the literal goes through BidiFormatter.format. The fourth
                    // argument, however, is the o field of the value composer.consume returns for
                    // t1.s0_2.a, read at this point in the composition rather than taken as a
                    // constant.
                    k1_2.b(icon, app.common.BidiFormatter.format("\u06f1\u06f0 \u062b\u0627\u0646\u06cc\u0647 \u0639\u0642\u0628"), null,
                            t1.q0_2.getO((ColorScheme) composer.consume(t1.s0_2.a)), composer, 0, 4);
                }
                return unit;
            }
            case 9: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Build the icon once and cache it for later compositions.
                    ImageVector icon = v8.a_2.b;
                    // Same lazy build as tag 8, cached in v8.a_2.b under the name
                    // Filled.FastForward.
                    if (icon == null) {
                        v2.e_2 builder = new v2.e_2("Filled.FastForward", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int fillDefault = v2.g0_2.a;
                        p2.u0_2 fill = new p2.u0_2(p2.v_2.b);
                        r1 path = new r1(2);
                        path.o(4.0F, 18.0F);
                        path.n(8.5F, -6.0F);
                        path.m(4.0F, 6.0F);
                        path.v(12.0F);
                        path.f();
                        path.o(13.0F, 6.0F);
                        path.v(12.0F);
                        path.n(8.5F, -6.0F);
                        path.m(13.0F, 6.0F);
                        path.f();
                        v2.e_2.a(builder, path.a, 0, fill);
                        icon = builder.b();
                        v8.a_2.b = icon;
                    }
                    // Uses the same consumed value as tag 8 for the fourth argument.
                    k1_2.b(icon, app.common.BidiFormatter.format("\u06f1\u06f0 \u062b\u0627\u0646\u06cc\u0647 \u062c\u0644\u0648"), null,
                            t1.q0_2.getO((ColorScheme) composer.consume(t1.s0_2.a)), composer, 0, 4);
                }
                return unit;
            }
            case 10: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Build the icon once and cache it for later compositions.
                    ImageVector icon = g7.p_2.c;
                    // Cached in g7.p_2.c; the same class g7.p_2 also supplies the icons for tags 0
                    // and 7.
                    if (icon == null) {
                        v2.e_2 builder = new v2.e_2("Filled.CalendarMonth", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int fillDefault = v2.g0_2.a;
                        p2.u0_2 fill = new p2.u0_2(p2.v_2.b);
                        r1 path = new r1(2);
                        // The path is a sequence of eight shapes, each ended by path.f(). Later
                        // shapes are started either by path.o or by n1.k_2.s on the same path.
                        path.o(19.0F, 4.0F);
                        path.l(-1.0F);
                        path.u(2.0F);
                        path.l(-2.0F);
                        path.v(2.0F);
                        path.k(8.0F);
                        path.u(2.0F);
                        path.k(6.0F);
                        path.v(2.0F);
                        path.k(5.0F);
                        path.h(3.89F, 4.0F, 3.01F, 4.9F, 3.01F, 6.0F);
                        path.m(3.0F, 20.0F);
                        path.i(0.0F, 1.1F, 0.89F, 2.0F, 2.0F, 2.0F);
                        path.l(14.0F);
                        path.i(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                        path.u(6.0F);
                        path.h(21.0F, 4.9F, 20.1F, 4.0F, 19.0F, 4.0F);
                        path.f();
                        path.o(19.0F, 20.0F);
                        path.k(5.0F);
                        path.u(10.0F);
                        path.l(14.0F);
                        path.u(20.0F);
                        path.f();
                        path.o(9.0F, 14.0F);
                        path.k(7.0F);
                        path.v(-2.0F);
                        path.l(2.0F);
                        path.u(14.0F);
                        path.f();
                        // n1.k_2.s receives the path itself, so whatever it adds lands in the same
                        // sequence before the path.l and path.u calls that follow.
                        n1.k_2.s(path, 13.0F, 14.0F, -2.0F, -2.0F);
                        path.l(2.0F);
                        path.u(14.0F);
                        path.f();
                        path.o(17.0F, 14.0F);
                        path.l(-2.0F);
                        path.v(-2.0F);
                        path.l(2.0F);
                        path.u(14.0F);
                        path.f();
                        path.o(9.0F, 18.0F);
                        path.k(7.0F);
                        path.v(-2.0F);
                        path.l(2.0F);
                        path.u(18.0F);
                        path.f();
                        path.o(13.0F, 18.0F);
                        path.l(-2.0F);
                        path.v(-2.0F);
                        path.l(2.0F);
                        path.u(18.0F);
                        path.f();
                        n1.k_2.s(path, 17.0F, 18.0F, -2.0F, -2.0F);
                        path.l(2.0F);
                        path.u(18.0F);
                        path.f();
                        v2.e_2.a(builder, path.a, 0, fill);
                        icon = builder.b();
                        g7.p_2.c = icon;
                    }
                    // The 16 is passed with Modifier.Companion to
                    // androidx.compose.foundation.layout.d_2.m, and the resulting modifier
                    // replaces the null used by the other icon branches.
                    float size = 16;
                    // Unlike every other icon branch, no text is passed here (null), and the
                    // trailing ints are 432 and 8.
                    k1_2.b(icon, null, androidx.compose.foundation.layout.d_2.m(Modifier.Companion, size), 0L, composer, 432, 8);
                }
                return unit;
            }
            // Reached by tag 11 (RotateContent) and by any tag not handled above.
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    app.ui.ComposeUtils.CaptionText("\u062f\u0631\u06cc\u0627\u0641\u062a \u0628\u0631\u0634", null, null, 0L, 0, null, composer,
                            6, 62);
                }
                return unit;
            }
        }
    }
}
