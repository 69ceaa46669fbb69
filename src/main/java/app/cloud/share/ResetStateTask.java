/*
 * A reset callback whose kind picks the action: 0 clears the shared state to null, and any other
 * value sets it to true via LiveViewScreenKt.setBoolValue.
 */
package app.cloud.share;

import androidx.compose.runtime.MutableState;
import app.util.coroutine.b0_2;

import viewer.ui.LiveViewScreenKt;

import java.util.List;


public final class ResetStateTask implements oa.a_2 {
    public final int kind;
    public final MutableState state;

    public ResetStateTask(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object d() {
        switch (this.kind) {
            case 0: {
                List list = CloudScreensKt.gradientColors;
                MutableState text = this.state;
                text.setValue(null);
                return b0_2.a;
            }
            // Every kind other than 0 lands here, not only 1.
            default:
                MutableState text2 = this.state;
                LiveViewScreenKt.setBoolValue(text2, true);
                return b0_2.a;
        }
    }
}
