/* Stands for kotlin.coroutines.jvm.internal.ContinuationImpl (R8 name ha.c_2): t is invokeSuspend. */
package ha;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class c_2 extends ContinuationImpl {
    public c_2(Continuation<Object> completion) {
        super(completion);
    }

    public abstract Object t(Object result);

    /**
     * Final here and routed to t; ContinuationImpl leaves invokeSuspend abstract.
     */
    @Override
    protected final Object invokeSuspend(Object result) {
        return t(result);
    }
}
