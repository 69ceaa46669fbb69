/*
 * Extends the platform edge effect so that every pull, absorb and release clears pendingPull
 * before the platform handles the event.
 */
package mimero;

import android.content.Context;
import android.widget.EdgeEffect;

public final class ResettingEdgeEffect extends EdgeEffect {
    public float pendingPull;
    public final float stretchDistance;

    public ResettingEdgeEffect(Context context) {
        super(context);
        // The stretch distance is the display density times one, so a density of 2.5 gives a
        // distance of 2.5.
        stretchDistance = display.DisplayInfo.of(context).density * 1;
    }

    @Override
    public final void onAbsorb(int velocity) {
        pendingPull = 0.0F;
        super.onAbsorb(velocity);
    }

    @Override
    public final void onPull(float deltaDistance, float displacement) {
        pendingPull = 0.0F;
        super.onPull(deltaDistance, displacement);
    }

    @Override
    public final void onRelease() {
        pendingPull = 0.0F;
        super.onRelease();
    }

    @Override
    public final void onPull(float deltaDistance) {
        pendingPull = 0.0F;
        super.onPull(deltaDistance);
    }
}
