/*
 * Receives two Long values, read as done and total, and writes their ratio as a Float into a
 * MutableState. Both kinds compute the same ratio.
 */
package app.export;

import java.util.List;

import app.cloud.share.CloudScreens;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

public final class ProgressRatioUpdater implements Function2 {
    public final int kind;
    public final MutableState state;

    public ProgressRatioUpdater(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        long jLongValue = (Long) obj;
        long jLongValue2 = (Long) obj2;
        switch (this.kind) {
            case 0:
                // A total of zero or less leaves the state unchanged, avoiding division by zero.
                // For example, 25 of 100 stores 0.25.
                if (jLongValue2 > 0) {
                    // The numerator is cast to float first, so the division is floating point: 1
                    // of 3 gives about 0.333, not 0.
                    mutableState.setValue(Float.valueOf((float) jLongValue / jLongValue2));
                }
                return unit;
            default:
                if (jLongValue2 > 0) {
                    List list = CloudScreens.gradientColors;
                    mutableState.setValue(Float.valueOf((float) jLongValue / jLongValue2));
                }
                return unit;
        }
    }
}
