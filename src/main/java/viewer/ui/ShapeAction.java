/*
 * Captures every argument of a ComposeScreens.CameraCell call, seventeen values plus the ints
 * changedBase and changedExtra, and replays them with the supplied composer. The fields are passed
 * in the same order the constructor takes them. Adding or reordering a CameraCell parameter
 * therefore means changing the field list, the constructor and the call together.
 */
package viewer.ui;

import androidx.compose.runtime.Composer;
import app.player.PlaybackSettings;
import app.ui4.ComposeScreens;

public final class ShapeAction implements oa.e_2 {
    public final int mode;
    public final LiveCamera source;
    public final LiveStreamItem cards;
    public final boolean selectable, pressed;
    public final PlaybackSettings style;
    public final boolean enabled, checked, loading;
    public final float alphaValue;
    public final oa.a_2 onTap, onLongPress, onDrag;
    public final oa.c_2 onSelect;
    public final oa.e_2 onItemChange, onKey;
    public final oa.a_2 onDismiss;
    public final int changedBase, changedExtra;

    public ShapeAction(int mode, LiveCamera source, LiveStreamItem cards, boolean selectable, boolean pressed, PlaybackSettings style, boolean enabled, boolean checked, boolean loading, float alphaValue, oa.a_2 onTap, oa.a_2 onLongPress, oa.a_2 onDrag, oa.c_2 onSelect, oa.e_2 onItemChange, oa.e_2 onKey, oa.a_2 onDismiss, int changedBase, int changedExtra) {
        this.mode = mode;
        this.source = source;
        this.cards = cards;
        this.selectable = selectable;
        this.pressed = pressed;
        this.style = style;
        this.enabled = enabled;
        this.checked = checked;
        this.loading = loading;
        this.alphaValue = alphaValue;
        this.onTap = onTap;
        this.onLongPress = onLongPress;
        this.onDrag = onDrag;
        this.onSelect = onSelect;
        this.onItemChange = onItemChange;
        this.onKey = onKey;
        this.onDismiss = onDismiss;
        this.changedBase = changedBase;
        this.changedExtra = changedExtra;
    }

    @Override
    public final Object i(Object o, Object o2) {
        // The Integer argument's value is discarded; intValue only forces a NullPointerException
        // on null.
        Composer $composer = (Composer) o;
        ((Integer) o2).intValue();
        // Only changedBase gets its lowest bit set before a0 (4 becomes 5). changedExtra goes to
        // a0 unchanged, and the two results are passed as the last two arguments, base first.
        int $dirty = w1.d_2.a0(changedBase | 1);
        int $dirty1 = w1.d_2.a0(changedExtra);
        ComposeScreens.CameraCell(mode, source, cards, selectable, pressed, style, enabled, checked, loading, alphaValue, onTap, onLongPress, onDrag, onSelect, onItemChange, onKey, onDismiss, $composer, $dirty, $dirty1);
        return ba.b0_2.a;
    }
}
