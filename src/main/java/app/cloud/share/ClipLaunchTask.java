/*
 * Starts the clip action when invoked. Every call builds a new ClipActionTask from the clip, the
 * context and four shared state holders, and gives it to e0_2.r with the stored scope, so two taps
 * start two tasks.
 */
package app.cloud.share;

import app.async.e0_2;

import android.content.Context;

import app.util.coroutine.b0_2;

import clips.ClipActionTask;

import java.util.List;

import net.torravan.dideban.viewer.data.cloud.CloudClipDto;

import w1.s0_2;

public final class ClipLaunchTask implements oa.a_2 {
    public final CloudClipDto clip;
    public final fb.e_2 scope;
    public final Context context;
    public final s0_2 selectedText;
    public final s0_2 commentText;
    public final s0_2 ready;
    public final s0_2 previewImageUrl;

    /**
     * The four states are passed on in the constructor's order, so swapping arguments here swaps
     * them in ClipActionTask as well.
     */
    public ClipLaunchTask(CloudClipDto cloudClipDto, fb.e_2 apiClient, Context context, s0_2 mutableState, s0_2 mutableState2, s0_2 mutableState3, s0_2 mutableState4) {
        this.clip = cloudClipDto;
        this.scope = apiClient;
        this.context = context;
        this.selectedText = mutableState;
        this.commentText = mutableState2;
        this.ready = mutableState3;
        this.previewImageUrl = mutableState4;
    }

    @Override
    public final Object d() {
        List list = CloudScreensKt.gradientColors;
        ClipActionTask task = new ClipActionTask(this.clip, this.context, this.selectedText, this.commentText, this.ready, this.previewImageUrl, null);
        e0_2.r(this.scope, null, 0, task, 3);
        return b0_2.a;
    }
}
