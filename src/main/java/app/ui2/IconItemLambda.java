/*
 * Stores the arguments of one ComposeUtils.EmptyState call, including an icon, two strings, a
 * modifier and a content lambda. Each time i() runs, it forwards them unchanged together with the
 * composer.
 */
package app.ui2;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.runtime.Composer;
import app.ui.ComposeUtils;

public final class IconItemLambda implements oa.e_2 {
   public final ImageVector $cameraId;
   public final String $displayMode;
   public final String $answers;
   public final Modifier $isLiveView;
   public final int $$default;
   public final int $$changed;
   public final kotlin.jvm.functions.Function2 $content;

   public IconItemLambda(ImageVector cameraId, String displayMode, String answers, Modifier isLiveView, kotlin.jvm.functions.Function2 content, int changed, int defaults) {
      this.$cameraId = cameraId;
      this.$displayMode = displayMode;
      this.$answers = answers;
      this.$isLiveView = isLiveView;
      this.$content = content;
      this.$$changed = changed;
      this.$$default = defaults;
   }

   @Override
   public final Object i(Object composerArg, Object changedArg) {
      Composer $composer = (Composer) composerArg;
      // Sets the low bit of the stored changed value before a0; for example, 0 gives a0(1). The
      // separate defaults value goes in last without change.
      int flags = w1.d_2.a0(this.$$changed | 1);
      ComposeUtils.EmptyState(this.$cameraId, this.$displayMode, this.$answers, this.$isLiveView, this.$content, $composer, flags, this.$$default);
      return ba.b0_2.a;
   }
}
