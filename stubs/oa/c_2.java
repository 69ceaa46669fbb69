/* Stands for kotlin.jvm.functions.Function1 (R8 name oa.c_2): k is invoke. */
package oa;

import kotlin.jvm.functions.Function1;

public interface c_2 extends Function1<Object, Object> {
    Object k(Object p);

    @Override
    default Object invoke(Object p) {
        return k(p);
    }
}
