/*
 * Captures a boolean, a float and three callbacks, and forwards them with the composer to
 * MathUtils.OverlayState whenever i() runs.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import qa.MathUtils;

public final class OverlayStateLambda implements oa.e_2 {
   public final oa.a_2 $onDismiss;
   public final oa.c_2 $permissions;
   public final oa.a_2 $state;
   public final boolean $iconRes;
   public final float $breakpoints;

   public OverlayStateLambda(boolean iconRes, float breakpoints, oa.a_2 onDismiss, oa.c_2 permissions, oa.a_2 state, int changed) {
      this.$iconRes = iconRes;
      this.$breakpoints = breakpoints;
      this.$onDismiss = onDismiss;
      this.$permissions = permissions;
      this.$state = state;
   }

   @Override
   public final Object i(Object composerArg, Object changedArg) {
      Composer $composer = (Composer) composerArg;
      // The flags come from the constant 385 on every call, so each invocation passes the same
      // value to OverlayState whatever the caller supplied.
      int flags = w1.d_2.a0(385);
      MathUtils.OverlayState(this.$iconRes, this.$breakpoints, this.$onDismiss, this.$permissions, this.$state, $composer, flags);
      return ba.b0_2.a;
   }
}
