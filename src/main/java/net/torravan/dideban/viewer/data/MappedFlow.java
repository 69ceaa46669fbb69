/*
 * Cold flow wrapper: each collect wraps the downstream collector in a new
 * ActiveServerFlowCollector and collects the upstream flow into it, so collectors share no state.
 */
package net.torravan.dideban.viewer.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
    final Flow $this_unsafeTransform$inlined;

    public MappedFlow(Flow flow) {
        this.$this_unsafeTransform$inlined = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect =
            this.$this_unsafeTransform$inlined.collect(new ActiveServerFlowCollector(flowCollector), continuation);
        // A suspended upstream collect returns COROUTINE_SUSPENDED, which is passed on; otherwise
        // Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
