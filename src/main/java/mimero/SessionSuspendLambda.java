/*
 * Runs one of two coroutine bodies on a SessionOwner: variant 0 starts a session and variant 1
 * ends it, and each announces the change on the owner's channel. invoke makes a fresh copy through
 * create and runs its body at once; the body never suspends, so the call is complete before it
 * returns Unit. The owner's sessionState field is the state the two variants pass between each
 * other.
 */
package mimero;

import app.alerts.CoroutineTask;
import app.async.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import interaction.SessionChannel;
import interaction.SessionState;
import interaction.SessionStateHandle;
import kotlin.ResultKt;
import kotlin.Unit;

public final class SessionSuspendLambda extends continuations.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final SessionOwner owner;

    public SessionSuspendLambda(SessionOwner owner, coroutines.Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int i = variant;
        CoroutineScope scope = (CoroutineScope) o;
        coroutines.Continuation continuation = (coroutines.Continuation) o1;
        switch (i) {
            case 0: {
                // A new instance is built for every call, so each run gets its own continuation;
                // create ignores the scope it is given.
                SessionSuspendLambda lambda = (SessionSuspendLambda) create(continuation, scope);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            default: {
                SessionSuspendLambda lambda = (SessionSuspendLambda) create(continuation, scope);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final coroutines.Continuation create(coroutines.Continuation continuation, Object o) {
        switch (variant) {
            case 0:
                return new SessionSuspendLambda(owner, continuation, 0);
            default:
                return new SessionSuspendLambda(owner, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object o) {
        switch (variant) {
            case 0: {
                // Start a session once and publish it on the channel
                ResultKt.throwOnFailure(o);
                SessionOwner sessionOwner = owner;
                // A second start finds the state already set and does nothing, so at most one
                // session is recorded at a time.
                if (sessionOwner.sessionState == null) {
                    SessionState state = new SessionState();
                    SessionChannel channel = sessionOwner.channel;
                    // Without a channel the session is still recorded but not announced; the
                    // announcement is launched on the owner's scope and runs apart from this body.
                    if (channel != null) {
                        BuildersKt.launch(sessionOwner.getScope(), null, 0, new CoroutineTask(channel, state, null, 22), 3);
                    }
                    sessionOwner.sessionState = state;
                }
                return Unit.INSTANCE;
            }
            default: {
                // End the current session and publish its end on the channel
                ResultKt.throwOnFailure(o);
                SessionOwner sessionOwner = owner;
                SessionState sessionState = sessionOwner.sessionState;
                // Ending when no session exists does nothing. Otherwise the handle wraps the old
                // state before sessionState is cleared, so the channel still receives the session
                // that ended.
                if (sessionState != null) {
                    SessionStateHandle handle = new SessionStateHandle(sessionState);
                    SessionChannel channel = sessionOwner.channel;
                    if (channel != null) {
                        BuildersKt.launch(sessionOwner.getScope(), null, 0, new CoroutineTask(channel, handle, null, 23), 3);
                    }
                    sessionOwner.sessionState = null;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
