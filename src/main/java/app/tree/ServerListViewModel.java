/*
 * Holds the server-list screen state in a single q0_2 built around a FeedUiState, and derives the
 * flat item list from it. The constructor fills that state with empty collections and the string
 * auto, wraps it in an a0_2, and starts a CoroutineTask on the view-model scope. refreshServers
 * reads the current FeedUiState and builds the item list. It then writes a copy back through
 * state.i, repeating the whole pass while that call returns false.
 */
package app.tree;

import ab.e0_2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import media.MediaTypes;

import net.torravan.dideban.viewer.data.AppContainer;
import net.torravan.dideban.viewer.data.ServerConfig;
import net.torravan.dideban.viewer.data.TreeDto;
import net.torravan.dideban.viewer.data.CameraRepository;

import app.prefetch.CoroutineTask;

public final class ServerListViewModel extends ViewModel {
    public final MutableStateFlow state;
    public final StateFlow repository;
    /**
     * Created empty in the constructor. As a LinkedHashSet it keeps ids in insertion order.
     */
    public final LinkedHashSet expandedIds;
    public final CameraRepository settings;

    public ServerListViewModel() {
        this.settings = AppContainer.getRepo();
        java.util.List emptyList;
        java.util.Set emptySet;
        java.util.Map emptyMap;
        this.state = StateFlowKt.MutableStateFlow(new FeedUiState(emptyList = ca.u_2.L, emptySet = kotlin.collections.EmptySet.INSTANCE, false, emptyMap = kotlin.collections.MapsKt.emptyMap(), emptySet, emptyMap, emptyList, emptySet, "auto"));
        this.repository = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.state);
        this.expandedIds = new LinkedHashSet<>();
        // Runs after state and repository are assigned, so the CoroutineTask that receives this
        // sees both fields set.
        e0_2.r(ViewModelKt.getViewModelScope(this), null, 0, new CoroutineTask(this, null, 2), 3);
    }

    // Rebuilds the flattened item list from the trees of the selected servers.
    public static final void refreshServers(ServerListViewModel viewModel) {
        MutableStateFlow state = viewModel.state;
        Object value;
        FeedUiState current;
        ArrayList allItems;
        do {
            value = state.getValue();
            current = (FeedUiState) value;
            // Keeps servers in the order they appear in current.servers, dropping any whose id is
            // absent from selectedServerIds. An empty selection leaves allItems as an empty list.
            Iterable servers = current.getServers();
            ArrayList selected = new ArrayList<>();
            for (Object item : servers) {
                ServerConfig config = (ServerConfig) item;
                if (current.getSelectedServerIds().contains(config.getId())) {
                    selected.add(item);
                }
            }
            allItems = new ArrayList<>();
            int size = selected.size();
            int i = 0;
            while (i < size) {
                Object item = selected.get(i);
                i++;
                ServerConfig cfg = (ServerConfig) item;
                TreeDto tree = (TreeDto) current.getTreesByServer().get(cfg.getId());
                Iterable items;
                if (tree != null) {
                    items = MediaTypes.flattenTrees(cfg, tree);
                } else {
                    items = null;
                }
                // A selected server with no tree in treesByServer falls back to ca.u_2.L, the same
                // value the constructor uses for its initial list, instead of failing.
                if (items == null) {
                    items = ca.u_2.L;
                }
                kotlin.collections.CollectionsKt.toCollection(items, allItems);
            }
        } while (!state.i(value, current.copy(current.getServers(), current.getSelectedServerIds(), current.getInitialized(), current.getTreesByServer(), current.getLoadingServerIds(), current.getErrorsByServer(), allItems, current.getExpandedTreeKeys(), current.getStreamLock())));
    }
}
