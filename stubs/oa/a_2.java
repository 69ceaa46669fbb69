// Stands for kotlin.jvm.functions.Function0 (R8's oa.a_2), whose invoke the decompiled classes implement as d().
package oa;

public interface a_2 extends kotlin.jvm.functions.Function0<Object> {
    Object d();

    @Override
    default Object invoke() {
        return d();
    }
}
