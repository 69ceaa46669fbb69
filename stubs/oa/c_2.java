// Stands for kotlin.jvm.functions.Function1 (R8's oa.c_2), whose invoke the decompiled classes implement as k().
package oa;

public interface c_2 extends kotlin.jvm.functions.Function1<Object, Object> {
    Object k(Object p1);

    @Override
    default Object invoke(Object p1) {
        return k(p1);
    }
}
