/*
 * Dispose result whose dispose does nothing, for effects with nothing to release.
 */
package app.export;

import runtime.DisposeResult;

public final class EmptyCallback implements DisposeResult {
    @Override
    public final void dispose() {
    }
}
