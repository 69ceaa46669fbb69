/*
 * Lets one thread run interruptible work while another thread may interrupt it, and guarantees the
 * two never overlap badly, using a four-value state in _state changed only by compare-and-set. The
 * constructing thread is recorded as owner and must later call complete(); any other thread may
 * call k to interrupt it. If k wins the race from state 0, it moves to 2, interrupts owner, then
 * sets 3, and complete() waits through 2 and clears the interrupt flag once it sees 3. If
 * complete() wins, it moves to 1 and runs cancelHandler, and every later k returns without
 * interrupting.
 */
package app.async;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

public final class InterruptibleCompletion implements oa.c_2 {
    /**
     * One updater shared by all instances; it is bound by reflection to the field name "_state",
     * so renaming that field makes class initialisation fail.
     */
    public static final AtomicIntegerFieldUpdater STATE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(InterruptibleCompletion.class, "_state");
    /**
     * Run by complete() only on the 0 to 1 transition; when null, completing does nothing more.
     */
    public DisposableHandle cancelHandler;
    // 0 = working, 1 = completed, 2 = interrupting, 3 = interrupted
    private volatile int _state;
    /**
     * Captured on the constructing thread; k interrupts this thread, and Thread.interrupted in
     * complete() clears only the calling thread's flag, so the clearing reaches this interrupt
     * only when complete() runs on owner.
     */
    public final Thread owner = Thread.currentThread();

    public InterruptibleCompletion(final Job cancellableContinuation) {}

    /**
     * Always throws, so the callers' following `throw null` is never reached and only ends the
     * branch for the compiler.
     */
    public static void illegalState(final int state) {
        throw new IllegalStateException(("Illegal state " + state).toString());
    }

    public final void complete() {
        while (true) {
            final AtomicIntegerFieldUpdater updater = InterruptibleCompletion.STATE_UPDATER;
            final int state = updater.get(this);
            if (state != 0) {
                if (state != 2) {
                    if (state != 3) {
                        illegalState(state);
                        throw null;
                    }
                    // Clears the interrupt flag raised by the canceller.
                    Thread.interrupted();
                    return;
                }
                // Interruption is in progress; spin until it finishes.
                continue;
            }
            // Fails if k moved the state first; the loop then rereads and takes the 2 or 3 branch.
            if (updater.compareAndSet(this, state, 1)) {
                // Runs after the state is already 1, so a k arriving now sees 1 and leaves the
                // thread alone.
                final DisposableHandle cancelHandler = this.cancelHandler;
                if (cancelHandler != null) {
                    cancelHandler.dispose();
                }
                return;
            }
        }
    }

    /**
     * Interrupts owner at most once: only a caller that moves the state from 0 to 2 interrupts,
     * and states 1, 2 and 3 return unit at once.
     */
    @Override
    public final Object k(final Object o) {
        while (true) {
            final AtomicIntegerFieldUpdater updater = InterruptibleCompletion.STATE_UPDATER;
            final int state = updater.get(this);
            if (state != 0) {
                if (state != 1 && state != 2 && state != 3) {
                    illegalState(state);
                    throw null;
                }
            } else {
                // Failure means complete() or another k changed the state in between; retrying
                // rereads it.
                if (!updater.compareAndSet(this, state, 2)) {
                    continue;
                }
                this.owner.interrupt();
                // Only after this write can a complete() spinning on state 2 return, so it never
                // returns while this interrupt is still pending delivery.
                updater.set(this, 3);
            }
            return ba.b0_2.a;
        }
    }
}
