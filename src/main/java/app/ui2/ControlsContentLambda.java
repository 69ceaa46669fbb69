/*
 * Stores the arguments of one ComposeUtils.StatusDot call and forwards them, with the
 * composer, each time i() runs.
 */
package app.ui2;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.ui.ComposeUtils;

public final class ControlsContentLambda implements oa.e_2 {
   public final int $default;
   public final int $changed;
   public final boolean $enabled;
   public final boolean $label;
   public final Modifier $modifier;

   public ControlsContentLambda(boolean enabled, boolean label, Modifier modifier, int changed, int defaults) {
      this.$enabled = enabled;
      this.$label = label;
      this.$modifier = modifier;
      this.$changed = changed;
      this.$default = defaults;
   }

   @Override
   public final Object i(Object composerArg, Object changedArg) {
      Composer $composer = (Composer) composerArg;
      // Forces the lowest bit on before w1.d_2.a0; for example, a stored 6 becomes a0(7). The
      // stored defaults value is passed last, unchanged.
      int flags = w1.d_2.a0(this.$changed | 1);
      ComposeUtils.StatusDot(this.$enabled, this.$label, this.$modifier, $composer, flags, this.$default);
      return ba.b0_2.a;
   }
}
