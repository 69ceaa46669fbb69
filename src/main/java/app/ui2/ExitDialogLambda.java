/*
 * A selector, named $$changed here, picks among three draws that all use the stored float. Each
 * branch first applies the same two-bit skip check as the other lambdas and returns ba.b0_2.a.
 * Case 0 draws an icon for whole turns only. Case 1 and the default each draw an icon with a
 * formatted label, d_2.m applied to the float, and a tint of p2.v_2.b(0.9F, p2.v_2.c).
 */
package app.ui2;

import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.runtime.Composer;
import app.common.BidiFormatter;

public final class ExitDialogLambda implements oa.e_2 {
   /**
    * Despite its name, this is a branch selector rather than a changed mask: 0, 1, or any other
    * value.
    */
   public final int $$changed;
   public final float $value;

   public ExitDialogLambda(int changed, float value) {
      this.$$changed = changed;
      this.$value = value;
   }

   @Override
   public final Object i(Object composerArg, Object changedArg) {
      int kind = this.$$changed;
      androidx.compose.ui.Modifier modifier = i2.n_2.a;
      kotlin.Unit unit = ba.b0_2.a;
      float value = this.$value;
      switch(kind) {
      case 0: {
         Composer $composer = (Composer) composerArg;
         if ((((Number) changedArg).intValue() & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
         } else if (value % 360.0F == 0.0F) {
            t1.k1_2.b(v8.a_2.q(), null, null, 0L, $composer, 48, 12);
         }
         return unit;
      }
      case 1: {
         Composer $composer = (Composer) composerArg;
         if ((((Number) changedArg).intValue() & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
         } else {
            ImageVector icon = a7.e_2.y();
            BidiFormatter formatter = BidiFormatter.INSTANCE;
            String label = BidiFormatter.format("\u062e\u0631\u0648\u062c \u0627\u0632 \u062d\u0627\u0644\u062a \u062a\u0644\u0648\u06cc\u0632\u06cc\u0648\u0646");
            // The tint is recomputed on every draw. The default branch differs from this one only
            // in its icon source and its label string.
            long tint = p2.v_2.b(0.9F, p2.v_2.c);
            t1.k1_2.b(icon, label, androidx.compose.foundation.layout.d_2.m(modifier, value), tint, $composer, 0, 0);
         }
         return unit;
      }
      default: {
         Composer $composer = (Composer) composerArg;
         if ((((Number) changedArg).intValue() & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
         } else {
            ImageVector icon = android.support.v4.media.session.a_2.s();
            BidiFormatter formatter = BidiFormatter.INSTANCE;
            String label = BidiFormatter.format("\u0627\u0641\u0632\u0648\u062f\u0646 \u0646\u0645\u0627\u06cc \u0634\u062e\u0635\u06cc");
            long tint = p2.v_2.b(0.9F, p2.v_2.c);
            t1.k1_2.b(icon, label, androidx.compose.foundation.layout.d_2.m(modifier, value), tint, $composer, 0, 0);
         }
         return unit;
      }
      }
   }
}
