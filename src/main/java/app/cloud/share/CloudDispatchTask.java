/*
 * Starts one cloud request when invoked. kind picks which payload type is expected and which task
 * wraps it. That task is built with the two shared state holders and handed to e0_2.r together
 * with the stored scope. Nothing is returned but b0_2.a, so results reach the caller only through
 * the states.
 */
package app.cloud.share;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.h0_2;

import ab.e0_2;

import app.util.coroutine.b0_2;

import net.torravan.dideban.viewer.data.cloud.CloudClipDto;
import net.torravan.dideban.viewer.data.cloud.CloudLoginDto;
import net.torravan.dideban.viewer.data.cloud.CloudPhoneDto;
import net.torravan.dideban.viewer.data.cloud.CloudPlanDto;

import tasks.CloudActionTask;


public final class CloudDispatchTask implements oa.a_2 {
    /**
     * 0 means a plan, 1 a login and 2 a phone; every other value is treated as a clip.
     */
    public final int kind;
    public final CoroutineScope scope;
    /**
     * Its runtime type must match kind, or the cast in d throws ClassCastException.
     */
    public final Object payload;
    public final MutableState firstState;
    public final MutableState secondState;

    public CloudDispatchTask(CoroutineScope apiClient, Object obj, MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.scope = apiClient;
        this.payload = obj;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    @Override
    public final Object d() {
        switch (this.kind) {
            case 0: {
                CloudPlanDto plan = (CloudPlanDto) this.payload;
                MutableState mutableState2 = this.secondState;
                MutableState mutableState = this.firstState;
                CloudActionTask task = new CloudActionTask(plan, mutableState, mutableState2, null, 14);
                // e0_2.r is called with the same null, 0 and 3 arguments in every branch; only the
                // task differs.
                e0_2.r(this.scope, null, 0, task, 3);
                return b0_2.a;
            }
            case 1: {
                CloudLoginDto login = (CloudLoginDto) this.payload;
                CoroutineScope apiClient = this.scope;
                MutableState mutableState = this.firstState;
                MutableState mutableState2 = this.secondState;
                // Unlike the plan and clip branches, the h0_2 tasks also receive the scope itself,
                // tagged 22 here and 23 for phones.
                e0_2.r(apiClient, null, 0, new h0_2(login, apiClient, mutableState, mutableState2, null, 22), 3);
                return b0_2.a;
            }
            case 2: {
                CloudPhoneDto phone = (CloudPhoneDto) this.payload;
                CoroutineScope apiClient = this.scope;
                MutableState mutableState = this.firstState;
                MutableState mutableState2 = this.secondState;
                e0_2.r(apiClient, null, 0, new h0_2(phone, apiClient, mutableState, mutableState2, null, 23), 3);
                return b0_2.a;
            }
            default: {
                CloudClipDto clip = (CloudClipDto) this.payload;
                MutableState mutableState2 = this.secondState;
                MutableState mutableState = this.firstState;
                CloudActionTask task = new CloudActionTask(clip, mutableState, mutableState2, null, 15);
                e0_2.r(this.scope, null, 0, task, 3);
                return b0_2.a;
            }
        }
    }
}
