/*
 * Dispose result whose dispose does nothing, for effects with nothing to release.
 */
package app.export;

import androidx.compose.runtime.DisposableEffectResult;

public final class EmptyCallback implements DisposableEffectResult {
    @Override
    public final void dispose() {
    }
}
