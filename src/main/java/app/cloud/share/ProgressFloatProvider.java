/*
 * Reads the shared state each time it is called and returns its number as a boxed Float; a value
 * that is not a number fails the cast.
 */
package app.cloud.share;

import androidx.compose.runtime.MutableState;
import java.util.List;


public final class ProgressFloatProvider implements oa.a_2 {
    public final MutableState state;

    public ProgressFloatProvider(MutableState mutableState) {
        this.state = mutableState;
    }

    @Override
    public final Object d() {
        List list = CloudScreensKt.gradientColors;
        MutableState text = this.state;
        return Float.valueOf(((Number) text.getValue()).floatValue());
    }
}
