/*
 * Captures the arguments of a StateUtils.showLiveCamera call, including a Bitmap, several
 * callbacks and a KeySelectionState, and replays them with the supplied composer, setting the
 * lowest bit of flags for a0.
 */
package viewer.ui;

import androidx.compose.runtime.Composer;
import android.graphics.Bitmap;
import screens.StateUtils;

public final class BitmapCall implements oa.e_2 {
    public final LiveCamera source;
    public final LiveStreamItem cards;

    public final Bitmap bitmap;

    public final oa.a_2 first, second, third;

    public final oa.e_2 action;

    public final oa.c_2 scope;
    public final boolean enabled;
    public final String key;
    public final KeySelectionState state;

    public final int flags;

    /**
     * Parameters are stored under different names: feeds as cards, onClick as first, function2 as
     * action, function1 as scope, onEdit as second, onSelect as third and actionState as state.
     * showLiveCamera receives them in this constructor order.
     */
    public BitmapCall(LiveCamera source, LiveStreamItem feeds, Bitmap bitmap, oa.a_2 onClick, oa.e_2 function2, oa.c_2 function1, boolean enabled, String key, oa.a_2 onEdit, oa.a_2 onSelect, KeySelectionState actionState, int flags) {
        this.source = source;
        this.cards = feeds;
        this.bitmap = bitmap;
        this.first = onClick;
        this.action = function2;
        this.scope = function1;
        this.enabled = enabled;
        this.key = key;
        this.second = onEdit;
        this.third = onSelect;
        this.state = actionState;
        this.flags = flags;
    }

    @Override
    public final Object i(Object o, Object o2) {
        Composer $composer = (Composer) o;
        ((Integer) o2).getClass();
        int $dirty = w1.d_2.a0(flags | 1);
        StateUtils.showLiveCamera(source, this.cards, this.bitmap, this.first, this.action,
                scope, this.enabled, key, second, this.third, state, $composer, $dirty);
        return ba.b0_2.a;
    }
}
