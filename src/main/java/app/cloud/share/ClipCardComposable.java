/*
 * Draws a clip card action. On each call it either skips, or remembers an ExportActionTask for the
 * current scope and clip. That task becomes the click handler passed to s1_2.g, whose content is
 * SharedComposables.ComposableLambda15.
 */
package app.cloud.share;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.Composer;
import app.export.ExportActionTask;

import app.util.coroutine.b0_2;

import net.torravan.dideban.viewer.data.cloud.CloudClipDto;

import t1.s1_2;


public final class ClipCardComposable implements oa.e_2 {
    public final MutableState bodyText;
    public final MutableState previewImageUrl;
    public final CoroutineScope scope;
    public final CloudClipDto selected;
    public final MutableState titleText;

    public ClipCardComposable(CoroutineScope apiClient, CloudClipDto cloudClipDto, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.scope = apiClient;
        this.selected = cloudClipDto;
        this.titleText = mutableState;
        this.bodyText = mutableState2;
        this.previewImageUrl = mutableState3;
    }

    @Override
    public final Object i(Object o, Object o1) {
        Composer composer2 = (Composer) o;
        // Nothing changed and composition may skip: jump to the end of the group.
        if ((((Number) o1).intValue() & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            composer2.startReplaceGroup(57558253);
            CoroutineScope apiClient = this.scope;
            // The bitwise | evaluates both comparisons every time, so the composer sees both
            // values even when the first already differs.
            boolean z = composer2.changedInstance(apiClient) | composer2.changed(this.selected);
            Object value = composer2.rememberedValue();
            // Remember the click action until the scope or the clip changes.
            if (z || value == w1.l_2.a) {
                // Only the scope and clip are compared; the three states are captured once, so a
                // new state instance passed later does not reach an already stored task.
                value = new ExportActionTask(apiClient, this.selected, this.titleText, this.bodyText, this.previewImageUrl);
                composer2.updateRememberedValue(value);
            }
            oa.a_2 onClick = (oa.a_2) value;
            composer2.endReplaceGroup();
            s1_2.g(onClick, null, false, null, null, null, SharedComposables.ComposableLambda15, composer2, 805306368, 510);
        }
        return b0_2.a;
    }
}
