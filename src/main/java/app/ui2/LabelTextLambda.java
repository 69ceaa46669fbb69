/*
 * An int selector given at construction picks one of ten ways to draw the stored string with
 * ComposeUtils.CaptionText. Every branch first takes the skip path when the low two bits of the
 * changed argument equal 2 and C() returns true, calling only Q(). Otherwise the branches differ
 * only in what they pass: a zero color, a color read from the composer, a color from the app colours,
 * a new text style, or a fallback string for blank text. Every branch returns ba.b0_2.a.
 */
package app.ui2;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.runtime.Composer;
import androidx.compose.material3.ColorScheme;
import app.ui.ComposeUtils;
import app.core.AppTheme;

public final class LabelTextLambda implements oa.e_2 {
   public final String $stopColor;
   /**
    * Values 0 to 8 have their own cases. Any other value, negative ones included, uses the default
    * branch with the blank-text fallback.
    */
   public final int $good;

   public LabelTextLambda(String stopColor, int good) {
      this.$good = good;
      this.$stopColor = stopColor;
   }

   @Override
   public final Object i(Object composerArg, Object changedArg) {
      switch(this.$good) {
      case 0: {
         Composer $composer = (Composer) composerArg;
         if ((((Number) changedArg).intValue() & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
         } else {
            // Passes 0L as the color and 62 as the last argument. Cases 4, 6 and 7 make exactly
            // the same call.
            ComposeUtils.CaptionText(this.$stopColor, null, null, 0L, 0, null, $composer, 0, 62);
         }
         return ba.b0_2.a;
      }
      case 1: {
         Composer $composer = (Composer) composerArg;
         if ((((Number) changedArg).intValue() & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
         } else {
            // The color is field w of what the composer's l() returns for t1.s0_2.a. When a color
            // is passed, the last argument is 54 instead of 62. Case 3 repeats this branch
            // exactly.
            long color = t1.q0_2.getW((ColorScheme) $composer.consume(t1.s0_2.a));
            ComposeUtils.CaptionText(this.$stopColor, null, null, color, 0, null, $composer, 0, 54);
         }
         return ba.b0_2.a;
      }
      case 2: {
         Composer $composer = (Composer) composerArg;
         if ((((Number) changedArg).intValue() & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
         } else {
            // A new TextStyle is built from the literals on every draw and passed in the third slot,
            // with 58 as the last argument.
            TextStyle style = new TextStyle(0L, 0L, null, 0L, 0, 0L, 16711679);
            ComposeUtils.CaptionText(this.$stopColor, null, style, 0L, 0, null, $composer, 0, 58);
         }
         return ba.b0_2.a;
      }
      case 3: {
         Composer $composer = (Composer) composerArg;
         if ((((Number) changedArg).intValue() & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
         } else {
            long color = t1.q0_2.getW((ColorScheme) $composer.consume(t1.s0_2.a));
            ComposeUtils.CaptionText(this.$stopColor, null, null, color, 0, null, $composer, 0, 54);
         }
         return ba.b0_2.a;
      }
      case 4: {
         Composer $composer = (Composer) composerArg;
         if ((((Number) changedArg).intValue() & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
         } else {
            ComposeUtils.CaptionText(this.$stopColor, null, null, 0L, 0, null, $composer, 0, 62);
         }
         return ba.b0_2.a;
      }
      case 5: {
         Composer $composer = (Composer) composerArg;
         if ((((Number) changedArg).intValue() & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
         } else {
            // Same call shape as cases 1 and 3, with 54 last, but the color comes from
            // AppTheme.colors(...).getTextSecondary(). Case 8 repeats this branch.
            long color = AppTheme.colors($composer).getTextSecondary();
            ComposeUtils.CaptionText(this.$stopColor, null, null, color, 0, null, $composer, 0, 54);
         }
         return ba.b0_2.a;
      }
      case 6: {
         Composer $composer = (Composer) composerArg;
         if ((((Number) changedArg).intValue() & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
         } else {
            ComposeUtils.CaptionText(this.$stopColor, null, null, 0L, 0, null, $composer, 0, 62);
         }
         return ba.b0_2.a;
      }
      case 7: {
         Composer $composer = (Composer) composerArg;
         if ((((Number) changedArg).intValue() & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
         } else {
            ComposeUtils.CaptionText(this.$stopColor, null, null, 0L, 0, null, $composer, 0, 62);
         }
         return ba.b0_2.a;
      }
      case 8: {
         Composer $composer = (Composer) composerArg;
         if ((((Number) changedArg).intValue() & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
         } else {
            long color = AppTheme.colors($composer).getTextSecondary();
            ComposeUtils.CaptionText(this.$stopColor, null, null, color, 0, null, $composer, 0, 54);
         }
         return ba.b0_2.a;
      }
      default: {
         Composer $composer = (Composer) composerArg;
         if ((((Number) changedArg).intValue() & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
         } else {
            // When xa.l_2.p0 returns true for the stored text, the escaped fallback string is
            // drawn instead. All other arguments match case 0.
            String text = this.$stopColor;
            // Blank text falls back to the default label
            ComposeUtils.CaptionText(xa.l_2.p0(text) ? "\u0644\u06cc\u0646\u06a9 \u0627\u0634\u062a\u0631\u0627\u06a9" : text,
                  null, null, 0L, 0, null, $composer, 0, 62);
         }
         return ba.b0_2.a;
      }
      }
   }
}
