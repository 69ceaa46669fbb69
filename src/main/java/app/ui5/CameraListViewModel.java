/*
 * Holds the camera list state. uiState starts as a loading state with an empty list and an empty
 * query, and state exposes it read-only. updateCameras stores the new list, replaces the state
 * with a compare-and-set retry loop, then starts follow-up work on that list.
 */
package app.ui5;

import app.async.BuildersKt;
import kotlin.collections.EmptyList;
import app.export.ViewerActions;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.List;

import net.torravan.dideban.viewer.data.AppContainer;
import net.torravan.dideban.viewer.data.CameraRepository;

public final class CameraListViewModel extends ViewModel {

  public final MutableStateFlow<CameraListState> uiState;
  public final CameraRepository repository;
  public String query;
  public List cameras;
  public final StateFlow state;

  public CameraListViewModel() {
    AppContainer.INSTANCE.getClass();
    this.repository = AppContainer.INSTANCE.getRepo();
    EmptyList emptyList = EmptyList.INSTANCE;
    this.uiState = StateFlowKt.MutableStateFlow(new CameraListState(emptyList, null, true, null, true, ""));
    this.state = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.uiState);
    this.query = "";
    this.cameras = emptyList;
    // Both LoadCameraAction loads, kinds 0 and 1, start in the constructor and run in the view
    // model scope, so they are cancelled along with it.
    BuildersKt.launch(ViewModelKt.getViewModelScope(this), null, 0, new LoadCameraAction(this, null, 0), 3);
    BuildersKt.launch(ViewModelKt.getViewModelScope(this), null, 0, new LoadCameraAction(this, null, 1), 3);
  }

  public final void updateCameras(List list) {
    this.cameras = list;
    MutableStateFlow mutableStateFlow = this.uiState;
    Object value;
    // The loop reads the current state again and retries until no other writer has changed it
    // between the read and the swap, so concurrent updates are not lost.
    do {
      value = mutableStateFlow.getValue();
    } while (!mutableStateFlow.compareAndSet(value, CameraListState.copy((CameraListState) value, null, null, true, null, false, null, 51)));
    // Starts only after the state swap, so the follow-up work runs against a state that already
    // carries this update.
    BuildersKt.launch(ViewModelKt.getViewModelScope(this), null, 0, new ViewerActions(list, this, null, 19), 3);
  }

  /** Loads the selected servers' cameras again. */
  public final void refresh() {
    BuildersKt.launch(ViewModelKt.getViewModelScope(this), null, 0, new LoadCameraAction(this, null, 2), 3);
  }

  public final void onSearch(String text) {
    this.query = text;
    MutableStateFlow<CameraListState> flow = this.uiState;
    CameraListState value;
    do {
      value = flow.getValue();
    } while (!flow.compareAndSet(value, CameraListState.copy(value, null, null, false, null, false, text, 31)));
  }

  public final void select(CameraItem camera) {
    MutableStateFlow<CameraListState> flow = this.uiState;
    CameraListState value;
    do {
      value = flow.getValue();
    } while (!flow.compareAndSet(value, CameraListState.copy(value, null, camera.getKey(), false, null, false, null, 61)));
  }
}
