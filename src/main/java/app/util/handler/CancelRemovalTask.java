/*
 * Cancels a scheduled DelayedTask, when run, by removing it from the callbacks of the given
 * ErrorKind's mainHandler.
 */
package app.util.handler;

import async.Cancellable;
import async.DelayedTask;

public final class CancelRemovalTask implements Cancellable {
    public final ErrorKind handler;
    public final DelayedTask task;

    public CancelRemovalTask(ErrorKind handler, DelayedTask task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public final void run() {
        this.handler.mainHandler.removeCallbacks(this.task);
    }
}
