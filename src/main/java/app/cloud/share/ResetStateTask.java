/*
 * A reset callback whose kind picks the action: 0 clears the shared state to null, and any other
 * value sets it to true via LiveViewScreenKt.setBoolValue.
 */
package app.cloud.share;

import app.util.coroutine.b0_2;

import viewer.ui.LiveViewScreenKt;

import java.util.List;

import w1.s0_2;

public final class ResetStateTask implements oa.a_2 {
    public final int kind;
    public final s0_2 state;

    public ResetStateTask(s0_2 mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object d() {
        switch (this.kind) {
            case 0: {
                List list = CloudScreensKt.gradientColors;
                s0_2 text = this.state;
                text.setValue(null);
                return b0_2.a;
            }
            // Every kind other than 0 lands here, not only 1.
            default:
                s0_2 text2 = this.state;
                LiveViewScreenKt.setBoolValue(text2, true);
                return b0_2.a;
        }
    }
}
