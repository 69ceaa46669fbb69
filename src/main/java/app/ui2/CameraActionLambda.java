/*
 * One class serves two targets, and the constructor used decides which function i() forwards to.
 * The ServerConfig constructor sets the selector to 1 and routes to ServerScreenKt.CameraItem. The
 * PlaybackState constructor sets it to 0 and routes to MathUtils.Slider. The Object-typed fields
 * hold different types in each variant, and i() casts them back according to the selector.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import net.torravan.dideban.viewer.data.CameraDto;
import net.torravan.dideban.viewer.data.ServerConfig;
import qa.MathUtils;
import app.player.PlaybackState;
import app.camera.ServerScreenKt;

public final class CameraActionLambda implements oa.e_2 {
   public final Object $recordingToggle;
   public final oa.a_2 $onStartRecording;
   public final Object $config;
   public final int $$changed;
   /**
    * This is a selector, not a flag: 0 means the Slider variant and 1 the CameraItem variant. Any
    * non-zero value takes the CameraItem branch.
    */
   public final int $enabled;
   public final boolean $detections;

   /**
    * In this variant $$changed keeps the caller's int and is later passed to CameraItem as an
    * ordinary argument, not as flags.
    */
   public CameraActionLambda(ServerConfig config, CameraDto dto, int changed, boolean detections, oa.a_2 onStartRecording, int defaults) {
      this.$enabled = 1;
      this.$config = config;
      this.$recordingToggle = dto;
      this.$$changed = changed;
      this.$detections = detections;
      this.$onStartRecording = onStartRecording;
   }

   public CameraActionLambda(boolean detections, PlaybackState state, oa.a_2 onStartRecording, oa.c_2 recordingToggle, int changed) {
      this.$enabled = 0;
      this.$detections = detections;
      this.$config = state;
      this.$onStartRecording = onStartRecording;
      this.$recordingToggle = recordingToggle;
      this.$$changed = changed;
   }

   @Override
   public final Object i(Object composerArg, Object changedArg) {
      switch(this.$enabled) {
      case 0:
         Composer composer = (Composer) composerArg;
         int flags = w1.d_2.a0(this.$$changed | 1);
         // These casts match what the second constructor stored: a PlaybackState in $config and an
         // oa.c_2 in $recordingToggle.
         MathUtils.Slider(this.$detections, (PlaybackState) this.$config, this.$onStartRecording, (oa.c_2) this.$recordingToggle, composer, flags);
         break;
      default:
         Composer $composer = (Composer) composerArg;
         // The CameraItem branch always uses a0(1) for its flags, whatever int was stored.
         int itemFlags = w1.d_2.a0(1);
         ServerScreenKt.CameraItem((ServerConfig) this.$config, (CameraDto) this.$recordingToggle, this.$$changed, this.$detections, this.$onStartRecording, $composer, itemFlags);
      }

      return ba.b0_2.a;
   }
}
