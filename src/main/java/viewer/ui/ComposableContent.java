/*
 * Calls ListKt.ListPicker again with exactly the arguments captured at construction. A
 * recomposition therefore redraws the picker with the same color scheme, lists, flags, label and
 * five callbacks. The composer arrives as the first argument. The second argument is unboxed but
 * otherwise ignored, and the constructor's changed parameter is never stored.
 */
package viewer.ui;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import v8.ListKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

// Recomposition lambda for ListKt.ListPicker
public final class ComposableContent implements Function2 {
    public final ColorScheme mode;
    public final List items;
    public final boolean isEnabled;
    public final boolean isVisible;
    public final List options;
    public final boolean isSelected;
    public final String label;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final Function1 onSubmit;
    public final Function1 onCancel;
    public final Function1 onConfirm;

    public ComposableContent(ColorScheme mode, List items, boolean isEnabled, boolean isVisible, List options,
                      boolean isSelected, String label, Function0 onDismiss, Function1 onSelect,
                      Function1 onChange, Function1 onSubmit, Function1 onCancel, Function1 onConfirm,
                      int changed) {
        this.mode = mode;
        this.items = items;
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.options = options;
        this.isSelected = isSelected;
        this.label = label;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.onSubmit = onSubmit;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke(Object content, Object changed) {
        // The cast throws if the first argument is not a Composer.
        Composer composer = (Composer) content;
        ((Integer) changed).intValue();
        // The flags come from w1.d_2.a0 with the constant 1, not from the incoming changed value
        // or the constructor's changed argument, so every call passes the same value.
        int flags = w1.d_2.a0(1);
        ListKt.ListPicker(this.mode, this.items, this.isEnabled, this.isVisible, this.options, this.isSelected, this.label, this.onDismiss, this.onSelect, this.onChange, this.onSubmit, this.onCancel, this.onConfirm, composer, flags);
        return Unit.INSTANCE;
    }
}
