/* Stands for kotlin.ResultKt (R8 name ba.a_2): b is createFailure, e is throwOnFailure. */
package ba;

import kotlin.ResultKt;

public final class a_2 {
    private a_2() {}

    public static Object b(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static void e(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
