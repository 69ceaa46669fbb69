/*
 * Draws the icon from a7.e_2.y() with a formatted escaped label, d_2.m applied to i2.n_2.a and 18,
 * and the long captured at construction as the fourth argument. It uses the same two-bit skip
 * check as the other lambdas.
 */
package app.ui2;

import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.runtime.Composer;
import app.common.BidiFormatter;

public final class CloseButtonLambda implements oa.e_2 {
   public final long $topbar;

   public CloseButtonLambda(long topbar) {
      this.$topbar = topbar;
   }

   @Override
   public final Object i(Object composerArg, Object changedArg) {
      Composer $composer = (Composer) composerArg;
      if ((((Number) changedArg).intValue() & 3) == 2 && $composer.getSkipping()) {
         $composer.skipToGroupEnd();
      } else {
         ImageVector icon = a7.e_2.y();
         BidiFormatter formatter = BidiFormatter.INSTANCE;
         t1.k1_2.b(icon, BidiFormatter.format("\u0628\u0633\u062a\u0646"), androidx.compose.foundation.layout.d_2.m(i2.n_2.a, 18),
               this.$topbar, $composer, 384, 0);
      }
      return ba.b0_2.a;
   }
}
