/*
 * One class serving two callbacks: the types of target and of both arguments depend on kind, and
 * both branches return Unit.
 */
package net.torravan.dideban.viewer.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument callback that dispatches on {@link #kind}: 0 launches a connect on a
 * {@link ConnectionManager}, anything else reports export progress to a callback.
 */
public final class DispatchingCallback implements Function2 {
    public final int kind;
    public final Object target;

    public DispatchingCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // Kind 0 expects two String arguments and a ConnectionManager target; any other
                // type in these places fails with ClassCastException.
                ((ConnectionManager) this.target).handleTokenRefreshed((String) obj, (String) obj2);
                return unit;
            default:
                Function1 function1 = (Function1) this.target;
                // Other kinds unbox the first argument, so a null there throws; the second may be
                // null and is passed on as is.
                long longValue = (Long) obj;
                Long l = (Long) obj2;
                function1.invoke(new ExportProgress(longValue, l));
                return unit;
        }
    }
}
