/*
 * Reads the shared state each time it is called and returns its number as a boxed Float; a value
 * that is not a number fails the cast.
 */
package app.cloud.share;

import java.util.List;

import w1.s0_2;

public final class ProgressFloatProvider implements oa.a_2 {
    public final s0_2 state;

    public ProgressFloatProvider(s0_2 mutableState) {
        this.state = mutableState;
    }

    @Override
    public final Object d() {
        List list = CloudScreensKt.gradientColors;
        s0_2 text = this.state;
        return Float.valueOf(((Number) text.getValue()).floatValue());
    }
}
