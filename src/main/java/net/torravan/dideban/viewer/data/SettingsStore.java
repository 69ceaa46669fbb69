/*
 * Keeps viewer state under a Preferences key in the context's DataStore. Reads come through a
 * SessionStateFlow wrapping a flow taken from that DataStore, and writes go through updateStore,
 * which hands a transforming block to the DataStore. saveConfig is a shortcut that builds such a
 * block from a ServerConfig.
 */
package net.torravan.dideban.viewer.data;

import android.content.Context;
import androidx.datastore.preferences.core.Preferences;
import app.ui2.KeyMapper;
import app.ui2.ViewerSuspendTask;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;
import kotlinx.serialization.json.Json;

/**
 * Viewer state, persisted on-device in a Preferences DataStore.
 */
public final class SettingsStore {
    public static final int $stable = 8;

    private final Context context;

    private final Json json;
    private final Preferences.Key stateKey;

    private final Flow state;

    public SettingsStore(Context context) {
        this.context = context;
        this.json = qa.a_2.d(new KeyMapper(26));
        this.stateKey = new Preferences.Key("state");
        Flow data = DataStoreKt.getDataStore2(context).getData();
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

    /**
     * Observe the persisted state.
     *
     * @return a flow of the current state
     */
    public final Flow getState() {
        return this.state;
    }

    /**
     * Update the persisted state with {@code block}.
     *
     * @param block transformation applied to the stored state
     */
    public final Object updateStore(Function1 block,
                                             Continuation<? super Unit> continuation) {
        // The DataStore is fetched from the context on each call rather than kept in a field.
        androidx.datastore.core.DataStore dataStore = DataStoreKt.getDataStore2(this.context);
        UpdateServerStoreState update = new UpdateServerStoreState(this, block, null);
        Object updateData = dataStore.updateData(new ViewerSuspendTask(update, null, 21), continuation);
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
                                            ContinuationImpl continuation) {
        // Delegates to updateStore with a ServerStoreReducer wrapping config, so the same
        // suspension passthrough applies.
        Object updateStore = updateStore(new ServerStoreReducer(config, 2), continuation);
        return updateStore == CoroutineSingletons.COROUTINE_SUSPENDED ? updateStore : Unit.INSTANCE;
    }
}
