/*
 * Cold wrapper over the flow that SettingsStore takes from its DataStore: every collect creates a
 * StoreStateLoadingCollector from the downstream collector and the store, then collects the
 * upstream flow into it.
 */
package net.torravan.dideban.viewer.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow that passes each upstream value through a {@link StoreStateLoadingCollector} bound to the
 * settings store.
 */
public final class SessionStateFlow implements Flow {
    /**
     * The same store is handed to every collector created.
     */
    final SettingsStore $store;
    final Flow $this_unsafeTransform$inlined;

    public SessionStateFlow(Flow flow, SettingsStore settingsStore) {
        this.$this_unsafeTransform$inlined = flow;
        this.$store = settingsStore;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect =
            this.$this_unsafeTransform$inlined.collect(new StoreStateLoadingCollector(flowCollector,
                this.$store), continuation);
        // The suspension marker is passed through; completion returns Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
