/* Stands for kotlin.jvm.functions.Function2 (R8 name oa.e_2): i is invoke. */
package oa;

import kotlin.jvm.functions.Function2;

public interface e_2 extends Function2<Object, Object, Object> {
    Object i(Object p1, Object p2);

    @Override
    default Object invoke(Object p1, Object p2) {
        return i(p1, p2);
    }
}
