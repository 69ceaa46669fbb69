/*
 * Captures the arguments of a DragHelper.renderGrid call and replays them with the supplied
 * composer, always passing the fixed 1769473 to a0 rather than anything stored.
 */
package viewer.ui;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import grid.DragHelper;

public final class PipelineCall implements oa.e_2 {
    public final int mode;
    public final int width;

    public final LazyGridState layout;

    public final oa.c_2 onSwipe, onClick, onScroll, onZoom;

    public final boolean enabled;

    public final oa.e_2 onChange;

    public final Modifier navigator;

    /**
     * The function2 parameter is kept as onChange, and the trailing int is not stored; the fields
     * reach renderGrid in constructor order.
     */
    public PipelineCall(int mode, int width, LazyGridState layout, oa.c_2 onSwipe, oa.c_2 onClick, boolean enabled, oa.c_2 onScroll, oa.c_2 onZoom, oa.e_2 function2, Modifier navigator, int unused) {
        this.mode = mode;
        this.width = width;
        this.layout = layout;
        this.onSwipe = onSwipe;
        this.onClick = onClick;
        this.enabled = enabled;
        this.onScroll = onScroll;
        this.onZoom = onZoom;
        this.onChange = function2;
        this.navigator = navigator;
    }

    @Override
    public final Object i(Object o, Object o2) {
        // The second argument is only checked to be a non-null Integer.
        Composer $composer = (Composer) o;
        ((Integer) o2).getClass();
        int $dirty = w1.d_2.a0(1769473);
        DragHelper.renderGrid(mode, width, this.layout, onSwipe, onClick, enabled, onScroll, onZoom, onChange, navigator, $composer, $dirty);
        return ba.b0_2.a;
    }
}
