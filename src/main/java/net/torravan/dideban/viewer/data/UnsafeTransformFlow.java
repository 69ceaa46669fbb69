/*
 * Cold wrapper: nothing runs until collect, and each collect builds a fresh
 * ServerListFlowCollector around the downstream collector, so state in that collector is never
 * shared between collections.
 */
package net.torravan.dideban.viewer.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow that passes each upstream value through a {@link ServerListFlowCollector}.
 */
public final class UnsafeTransformFlow implements Flow {
    final Flow $this_unsafeTransform$inlined;

    public UnsafeTransformFlow(Flow flow) {
        this.$this_unsafeTransform$inlined = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect =
            this.$this_unsafeTransform$inlined.collect(new ServerListFlowCollector(flowCollector), continuation);
        // Upstream suspension comes back as COROUTINE_SUSPENDED and is passed on; normal
        // completion yields Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
