/*
 * Replays one StateUtils.setFlagState call with the stored boolean. The stored changed value has
 * its low bit set through w1.d_2.a0 first; for example, 2 becomes a0(3).
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import c0.StateUtils;

public final class BooleanActionLambda implements oa.e_2 {
   public final boolean $modifier;
   public final int $$changed;

   public BooleanActionLambda(int changed, boolean modifier) {
      this.$modifier = modifier;
      this.$$changed = changed;
   }

   @Override
   public final Object i(Object composerArg, Object changedArg) {
      Composer $composer = (Composer) composerArg;
      int flags = w1.d_2.a0(this.$$changed | 1);
      StateUtils.setFlagState(flags, $composer, this.$modifier);
      return ba.b0_2.a;
   }
}
