/*
 * Click action that reads the current PlaybackUiState from its holder at call time and calls
 * ExportViewModel. Tag 0 flips playbackEnabled, tag 1 calls zoomTo with 0.5 and the playhead, and
 * any other tag calls zoomTo with 2.0 and the playhead.
 */
package app.alerts;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaybackAction implements Function0 {
   public final int $r8$classId;
   public final ExportViewModel $viewModel;
   public final MutableState $uiState$delegate;

   public PlaybackAction(ExportViewModel viewModel, MutableState uiState, int classId) {
      this.$r8$classId = classId;
      this.$viewModel = viewModel;
      this.$uiState$delegate = uiState;
   }

   @Override
   public final Object invoke() {
      switch (this.$r8$classId) {
         case 0:
            // The value is read on each call rather than captured, so the flip uses whatever
            // playbackEnabled holds at click time.
            boolean enabled = !((PlaybackUiState) this.$uiState$delegate.getValue()).getPlaying();
            this.$viewModel.setPlaybackEnabled(enabled);
            break;
         case 1:
            // The playhead is likewise read fresh, so the zoom is always centred on its position
            // at the moment of the click.
            double d = ((PlaybackUiState) this.$uiState$delegate.getValue()).getPlayheadSec();
            this.$viewModel.zoomTo(0.5d, d);
            break;
         default:
            double d2 = ((PlaybackUiState) this.$uiState$delegate.getValue()).getPlayheadSec();
            this.$viewModel.zoomTo(2.0d, d2);
            break;
      }
      return Unit.INSTANCE;
   }
}
