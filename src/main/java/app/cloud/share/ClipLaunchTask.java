/*
 * Starts the clip action when invoked. Every call builds a new x0.w0_2 download (the clip saved
 * into the exports) from the clip, the context and four shared state holders (the saved item, the
 * clip being saved, its progress and an error), and gives it to e0_2.r with the stored scope, so
 * two taps start two tasks.
 */
package app.cloud.share;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import ab.e0_2;

import android.content.Context;

import app.util.coroutine.b0_2;

import kotlin.jvm.functions.Function2;

import x0.w0_2;

import net.torravan.dideban.viewer.data.cloud.CloudClipDto;


public final class ClipLaunchTask implements oa.a_2 {
    public final CloudClipDto clip;
    public final CoroutineScope scope;
    public final Context context;
    public final MutableState selectedText;
    public final MutableState commentText;
    public final MutableState ready;
    public final MutableState previewImageUrl;

    /**
     * The four states are passed on in the constructor's order, so swapping arguments here swaps
     * them in ClipActionTask as well.
     */
    public ClipLaunchTask(CloudClipDto cloudClipDto, CoroutineScope apiClient, Context context, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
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
        w0_2 task = new w0_2(this.clip, this.context, this.selectedText, this.commentText, this.ready, this.previewImageUrl);
        e0_2.r(this.scope, null, 0, (Function2) task, 3);
        return b0_2.a;
    }
}
