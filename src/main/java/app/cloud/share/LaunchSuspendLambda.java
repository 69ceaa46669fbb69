/*
 * A two-argument block built on ha.j_2 with a continuation. When it runs, it hands a
 * CloudStateTask built from the video and sourceOpen states to e0_2.r on the stored scope. i first
 * asks q for a fresh copy bound to the given continuation, then drives that copy's t with b0_2.a,
 * so the instance that gets passed around serves only as a template. kind is copied unchanged into
 * every copy and into the CloudStateTask.
 */
package app.cloud.share;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import ab.e0_2;

import app.util.coroutine.b0_2;


import java.util.List;

public final class LaunchSuspendLambda extends ha.j_2 implements oa.e_2 {
    public final int kind;
    public final CoroutineScope scope;
    public final MutableState sourceOpen;
    public final MutableState video;

    /**
     * The first state goes into video and the second into sourceOpen; q keeps that order when
     * copying.
     */
    public LaunchSuspendLambda(CoroutineScope apiClient, MutableState mutableState, MutableState mutableState2, kotlin.coroutines.Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.scope = apiClient;
        this.video = mutableState;
        this.sourceOpen = mutableState2;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        int i = this.kind;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        switch (i) {
            case 0: {
                LaunchSuspendLambda launchSuspendLambda = (LaunchSuspendLambda) q(continuation, coroutineScope);
                kotlin.Unit unit = b0_2.a;
                launchSuspendLambda.t(unit);
                return unit;
            }
            default: {
                LaunchSuspendLambda launchSuspendLambda2 = (LaunchSuspendLambda) q(continuation, coroutineScope);
                kotlin.Unit unit2 = b0_2.a;
                launchSuspendLambda2.t(unit2);
                return unit2;
            }
        }
    }

    @Override
    public final kotlin.coroutines.Continuation q(kotlin.coroutines.Continuation continuation, Object obj) {
        switch (this.kind) {
            case 0: {
                MutableState mutableState = this.sourceOpen;
                return new LaunchSuspendLambda(this.scope, this.video, mutableState, continuation, 0);
            }
            default: {
                MutableState mutableState2 = this.sourceOpen;
                return new LaunchSuspendLambda(this.scope, this.video, mutableState2, continuation, 1);
            }
        }
    }

    @Override
    public final Object t(Object obj) {
        int i = this.kind;
        kotlin.Unit unit = b0_2.a;
        MutableState mutableState = this.sourceOpen;
        MutableState mutableState2 = this.video;
        CoroutineScope apiClient = this.scope;
        switch (i) {
            case 0: {
                // ba.a_2.e is applied to the incoming result before any work, the same way in both
                // branches.
                ba.a_2.e(obj);
                List list = CloudScreensKt.gradientColors;
                // CloudStateTask gets video first, then sourceOpen, and kind 0; the default branch
                // differs only in passing 1.
                e0_2.r(apiClient, null, 0, new CloudStateTask(mutableState2, mutableState, null, 0), 3);
                return unit;
            }
            default: {
                ba.a_2.e(obj);
                List list2 = CloudScreensKt.gradientColors;
                e0_2.r(apiClient, null, 0, new CloudStateTask(mutableState2, mutableState, null, 1), 3);
                return unit;
            }
        }
    }
}
