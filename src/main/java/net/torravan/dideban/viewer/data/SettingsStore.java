/*
 * Keeps viewer state under a Preferences key in the context's DataStore. Reads come through a
 * SessionStateFlow wrapping a flow taken from that DataStore, and writes go through updateStore,
 * which hands a transforming block to the DataStore. saveConfig is a shortcut that builds such a
 * block from a ServerConfig.
 */
package net.torravan.dideban.viewer.data;

import android.content.Context;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import app.ui2.ViewerSuspendTask;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.serialization.json.Json;

/**
 * Viewer state, persisted on-device in a Preferences DataStore.
 */
public final class SettingsStore {
    public static final int $stable = 8;

    private final Context context;

    private final Json json;
    private final Preferences.Key<String> stateKey;

    private final Flow<ServerStoreState> state;

    public SettingsStore(Context context) {
        this.context = context;
        this.json = qa.a_2.d(builder -> { builder.setIgnoreUnknownKeys(true); builder.setEncodeDefaults(true); return Unit.INSTANCE; });
        this.stateKey = new Preferences.Key<>("state");
        Flow data = DataStoreKt.getDataStore(context).getData();
        // Built once here, so getState always returns the same flow instance; each collection
        // still starts its own upstream collection.
        this.state = new SessionStateFlow(data, this);
    }

    /**
     * Static accessors let code holding a store instance read the private json and stateKey.
     */
    public static final Json getJson(SettingsStore store) {
        return store.json;
    }

    public static final Preferences.Key getStateKey(SettingsStore store) {
        return store.stateKey;
    }

    public final Json getJson() {
        return this.json;
    }

    public final Preferences.Key<String> getStateKey() {
        return this.stateKey;
    }

    /**
     * Observe the persisted state.
     *
     * @return a flow of the current state
     */
    public final Flow<ServerStoreState> getState() {
        return this.state;
    }

    /**
     * Update the persisted state with {@code block}.
     *
     * @param block transformation applied to the stored state
     */
    public final Object updateStore(Function1<? super ServerStoreState, ServerStoreState> block,
                                             Continuation<? super Unit> continuation) {
        // The DataStore is fetched from the context on each call rather than kept in a field.
        DataStore<Preferences> dataStore = DataStoreKt.getDataStore(this.context);
        UpdateServerStoreState update = new UpdateServerStoreState(this, block);
        Object updateData = dataStore.updateData((Function2) new ViewerSuspendTask(update, null, 21), (Continuation) continuation);
        // COROUTINE_SUSPENDED passes through; otherwise callers get Unit, not the result of
        // dataStore.updateData.
        return updateData == CoroutineSingletons.COROUTINE_SUSPENDED ? updateData : Unit.INSTANCE;
    }

    /**
     * Save a config.
     *
     * @param config managed config
     */
    public final Object saveConfig(ServerConfig config,
                                            Continuation<? super Unit> continuation) {
        // Delegates to updateStore with a ServerStoreReducer wrapping config, so the same
        // suspension passthrough applies.
        Object updateStore = updateStore(new ServerStoreReducer(config, 2), continuation);
        return updateStore == CoroutineSingletons.COROUTINE_SUSPENDED ? updateStore : Unit.INSTANCE;
    }

    public final Object remove(String id, Continuation<? super Unit> continuation) {
        return updateStore(new StoreStateUpdate(id, 3), continuation);
    }

    /** Selects only this server. */
    public final Object setActive(String id, Continuation<? super Unit> continuation) {
        return updateStore(new StoreStateUpdate(id, 5), continuation);
    }

    public final Object saveView(SavedView view, Continuation<? super Unit> continuation) {
        return updateStore(new ServerStoreReducer(view, 1), continuation);
    }

    public final Object deleteView(String id, Continuation<? super Unit> continuation) {
        return updateStore(new StoreStateUpdate(id, 1), continuation);
    }

    public final Object setGridSize(int cells, Continuation<? super Unit> continuation) {
        return updateStore(new StoreStateUpdate(String.valueOf(cells), 2), continuation);
    }

    public final Object setStreamQuality(String quality, Continuation<? super Unit> continuation) {
        return updateStore(new StoreStateUpdate(quality, 4), continuation);
    }

    public final Object logout(String id, Continuation<? super Unit> continuation) {
        return updateStore(new ServerStoreEdit(id, 0), continuation);
    }

    public final Object setThemeMode(String mode, Continuation<? super Unit> continuation) {
        return updateStore(new ServerStoreEdit(mode, 1), continuation);
    }

    public final Object setLocalDiscovery(boolean enabled, Continuation<? super Unit> continuation) {
        return updateStore(new ServerStoreEdit(enabled, 2), continuation);
    }

    public final Object setSyncEnabled(boolean enabled, Continuation<? super Unit> continuation) {
        return updateStore(new ServerStoreEdit(enabled, 3), continuation);
    }

    public final Object setLastCamera(String id, Continuation<? super Unit> continuation) {
        return updateStore(new ServerStoreEdit(id, 4), continuation);
    }
}
