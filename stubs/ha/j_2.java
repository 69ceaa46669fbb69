/*
 * Stands for kotlin.coroutines.jvm.internal.SuspendLambda (R8 name ha.j_2): q(completion, value) is
 * create(value, completion), t is invokeSuspend.
 */
package ha;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class j_2 extends SuspendLambda {
    public j_2(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    public abstract Continuation q(Continuation completion, Object value);

    public abstract Object t(Object result);

    @SuppressWarnings("unchecked")
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return q(completion, value);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return t(result);
    }
}
