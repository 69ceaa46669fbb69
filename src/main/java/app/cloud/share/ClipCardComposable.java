/*
 * Draws a clip card action. On each call it either skips, or remembers an ExportActionTask for the
 * current scope and clip. That task becomes the click handler passed to s1_2.g, whose content is
 * SharedComposables.ComposableLambda15.
 */
package app.cloud.share;

import app.export.ExportActionTask;

import app.util.coroutine.b0_2;

import net.torravan.dideban.viewer.data.cloud.CloudClipDto;

import app.core.s1_2;

import w1.s0_2;

public final class ClipCardComposable implements oa.e_2 {
    public final s0_2 bodyText;
    public final s0_2 previewImageUrl;
    public final fb.e_2 scope;
    public final CloudClipDto selected;
    public final s0_2 titleText;

    public ClipCardComposable(fb.e_2 apiClient, CloudClipDto cloudClipDto, s0_2 mutableState, s0_2 mutableState2, s0_2 mutableState3) {
        this.scope = apiClient;
        this.selected = cloudClipDto;
        this.titleText = mutableState;
        this.bodyText = mutableState2;
        this.previewImageUrl = mutableState3;
    }

    @Override
    public final Object i(Object o, Object o1) {
        w1.o_2 composer2 = (w1.o_2) o;
        // Nothing changed and composition may skip: jump to the end of the group.
        if ((((Number) o1).intValue() & 3) == 2 && composer2.C()) {
            composer2.Q();
        } else {
            composer2.W(57558253);
            fb.e_2 apiClient = this.scope;
            // The bitwise | evaluates both comparisons every time, so the composer sees both
            // values even when the first already differs.
            boolean z = composer2.i(apiClient) | composer2.g(this.selected);
            Object value = composer2.L();
            // Remember the click action until the scope or the clip changes.
            if (z || value == w1.l_2.a) {
                // Only the scope and clip are compared; the three states are captured once, so a
                // new state instance passed later does not reach an already stored task.
                value = new ExportActionTask(apiClient, this.selected, this.titleText, this.bodyText, this.previewImageUrl);
                composer2.g0(value);
            }
            oa.a_2 onClick = (oa.a_2) value;
            composer2.q(false);
            s1_2.g(onClick, null, false, null, null, null, SharedComposables.ComposableLambda15, composer2, 805306368, 510);
        }
        return b0_2.a;
    }
}
