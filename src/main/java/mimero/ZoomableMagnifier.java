/*
 * Positions the magnifier the way BasicMagnifier does, but can also place the magnifier's own
 * window using the second packed value.
 */
package mimero;

import android.widget.Magnifier;

public final class ZoomableMagnifier extends BasicMagnifier {

    @Override
    public final void updatePosition(long offset, long size) {
        if (!Float.isNaN(Float.NaN)) {
            magnifier.setZoom(Float.NaN);
        }
        // When size is specified, its x and y are passed as the center of the magnifier window
        // while offset stays the source center; otherwise only the source center is set.
        if (requests.RequestBodies.isSpecified(size)) {
            magnifier.show(geometry.DragEvent.xOf(offset), geometry.DragEvent.yOf(offset),
                    geometry.DragEvent.xOf(size), geometry.DragEvent.yOf(size));
        } else {
            magnifier.show(geometry.DragEvent.xOf(offset), geometry.DragEvent.yOf(offset));
        }
    }

    public ZoomableMagnifier(Magnifier magnifier) {
        super(magnifier);
    }
}
