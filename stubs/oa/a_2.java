/* Stands for kotlin.jvm.functions.Function0 (R8 name oa.a_2): d is invoke. */
package oa;

import kotlin.jvm.functions.Function0;

public interface a_2 extends Function0<Object> {
    Object d();

    @Override
    default Object invoke() {
        return d();
    }
}
