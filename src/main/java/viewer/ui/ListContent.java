/*
 * Calls RequestBodies.ItemList again with the items, label, count, enabled flag, selection
 * callback, modifier and palette stored at construction. The composer is the first argument, and
 * the changed value is unboxed but not used. The constructor's changed argument is dropped.
 */
package viewer.ui;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import java.util.ArrayList;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import z.RequestBodies;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

// Recomposition lambda for RequestBodies.ItemList
public final class ListContent implements Function2 {
    public final ArrayList items;
    public final String label;
    public final int count;
    public final boolean enabled;
    public final Function1 onSelect;
    public final Modifier modifier;
    public final LazyGridState palette;

    public ListContent(ArrayList items, String label, int count, boolean enabled, Function1 onSelect,
                Modifier modifier, LazyGridState palette, int changed) {
        this.items = items;
        this.label = label;
        this.count = count;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.palette = palette;
    }

    @Override
    public final Object invoke(Object content, Object changed) {
        Composer composer = (Composer) content;
        ((Integer) changed).intValue();
        // The flags come from w1.d_2.a0 with the fixed argument 1, so every call passes the same
        // value no matter what changed holds.
        int flags = w1.d_2.a0(1);
        RequestBodies.ItemList(this.items, this.label, this.count, this.enabled, this.onSelect, this.modifier, this.palette, composer, flags);
        return Unit.INSTANCE;
    }
}
