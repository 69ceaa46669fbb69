/*
 * Wraps an Android Magnifier as a MagnifierHandle, unpacking coordinates from long values.
 */
package mimero;

import android.widget.Magnifier;

import app.auth.ui.AppUiKt;

public class BasicMagnifier implements MagnifierHandle {
    public final Magnifier magnifier;

    public BasicMagnifier(Magnifier magnifier) {
        this.magnifier = magnifier;
    }

    @Override
    public void updatePosition(long offset, long size) {
        magnifier.show(geometry.DragEvent.xOf(offset), geometry.DragEvent.yOf(offset));
    }

    public final void dismiss() {
        magnifier.dismiss();
    }

    public final long getSize() {
        // Width and height are returned packed together into one long.
        return AppUiKt.packLongPair(magnifier.getWidth(), magnifier.getHeight());
    }

    public final void update() {
        magnifier.update();
    }
}
