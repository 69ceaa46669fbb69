// Stands for kotlin.jvm.functions.Function3 (R8's oa.f_2), whose invoke the decompiled classes implement as h().
package oa;

public interface f_2 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    Object h(Object p1, Object p2, Object p3);

    @Override
    default Object invoke(Object p1, Object p2, Object p3) {
        return h(p1, p2, p3);
    }
}
