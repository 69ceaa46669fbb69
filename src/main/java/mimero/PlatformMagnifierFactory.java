/*
 * Chooses between two magnifier kinds by variant: LEGACY reports no support and builds a
 * BasicMagnifier, while ZOOMABLE reports support and builds a ZoomableMagnifier. Both wrap a new
 * platform Magnifier on the given view.
 */
package mimero;

import android.view.View;
import android.widget.Magnifier;

public final class PlatformMagnifierFactory implements MagnifierFactory {
    public static final PlatformMagnifierFactory LEGACY = new PlatformMagnifierFactory(0);
    public static final PlatformMagnifierFactory ZOOMABLE = new PlatformMagnifierFactory(1);
    public final int variant;

    public PlatformMagnifierFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final boolean isSupported() {
        // Any variant other than 0 behaves like ZOOMABLE, both here and in create.
        switch (variant) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    @Override
    public final MagnifierHandle create(View view, metrics.DensityScale density) {
        switch (variant) {
            case 0:
                return new BasicMagnifier(new Magnifier(view));
            default:
                return new ZoomableMagnifier(new Magnifier(view));
        }
    }
}
