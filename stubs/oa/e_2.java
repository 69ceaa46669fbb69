// Stands for kotlin.jvm.functions.Function2 (R8's oa.e_2), whose invoke the decompiled classes implement as i().
package oa;

public interface e_2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
    Object i(Object p1, Object p2);

    @Override
    default Object invoke(Object p1, Object p2) {
        return i(p1, p2);
    }
}
