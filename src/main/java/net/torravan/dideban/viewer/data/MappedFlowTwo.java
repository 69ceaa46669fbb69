/*
 * Nothing runs until collect; then a new FilteredStoreFlowCollector wraps the downstream collector
 * and the upstream flow is collected into it, once per collection.
 */
package net.torravan.dideban.viewer.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow that passes each upstream value through a {@link FilteredStoreFlowCollector}.
 */
public final class MappedFlowTwo implements Flow {
    final Flow $this_unsafeTransform$inlined;

    public MappedFlowTwo(Flow flow) {
        this.$this_unsafeTransform$inlined = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect =
            this.$this_unsafeTransform$inlined.collect(new FilteredStoreFlowCollector(flowCollector), continuation);
        // COROUTINE_SUSPENDED from upstream is returned as is so the caller suspends; a finished
        // collect returns Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
