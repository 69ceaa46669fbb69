/*
 * Captures all thirty-two arguments of a ComposeScreens.cameraGrid call, plus the ints changedBase
 * and changedExtra, and replays them with the supplied composer. The fields are declared grouped
 * by type, but the constructor and the cameraGrid call both follow one interleaved order. Any
 * parameter added to cameraGrid must go into the constructor and the call at the same position.
 * Many parameters share a type (eight oa.c_2, five oa.a_2, three List, three String), so the
 * compiler does not catch two of them being swapped.
 */
package viewer.ui;

import androidx.compose.runtime.Composer;
import app.ui4.ComposeScreens;
import java.util.List;

public final class LargeCall implements oa.e_2 {
    public final int mode;
    public final int width, columns, spacing, maxItems;

    public final boolean enabled, visible, loading, hasMore;

    public final String title;

    public final oa.c_2 onClick, onLongClick, onSelect, onSwipe, onItemSelect, onOptionSelect, onConfirm, onExtra;

    public final oa.a_2 onBack, onDismiss, onRefresh, onRetry, onCancel;

    public final oa.e_2 onChange, onPageChange;

    public final String subtitle, hint;
    public final boolean checked;
    public final ColorScheme colorScheme;

    public final List items, options, extras;

    public final int changedBase, changedExtra;

    public LargeCall(int mode, int width, boolean enabled, boolean visible, String title, oa.c_2 onClick, oa.c_2 onLongClick, oa.a_2 onBack, oa.e_2 onChange, oa.c_2 onSelect, oa.a_2 onDismiss, String subtitle, boolean checked, ColorScheme colorScheme, oa.c_2 onSwipe, int columns, int spacing, oa.e_2 onPageChange, oa.c_2 onItemSelect, boolean loading, int maxItems, oa.a_2 onRefresh, oa.a_2 onRetry, List items, boolean hasMore, List options, String hint, oa.c_2 onOptionSelect, oa.a_2 onCancel, oa.c_2 onConfirm, List extras, oa.c_2 onExtra, int changedBase, int changedExtra) {
        this.mode = mode;
        this.width = width;
        this.enabled = enabled;
        this.visible = visible;
        this.title = title;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onBack = onBack;
        this.onChange = onChange;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.subtitle = subtitle;
        this.checked = checked;
        this.colorScheme = colorScheme;
        this.onSwipe = onSwipe;
        this.columns = columns;
        this.spacing = spacing;
        this.onPageChange = onPageChange;
        this.onItemSelect = onItemSelect;
        this.loading = loading;
        this.maxItems = maxItems;
        this.onRefresh = onRefresh;
        this.onRetry = onRetry;
        this.items = items;
        this.hasMore = hasMore;
        this.options = options;
        this.hint = hint;
        this.onOptionSelect = onOptionSelect;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.extras = extras;
        this.onExtra = onExtra;
        this.changedBase = changedBase;
        this.changedExtra = changedExtra;
    }

    @Override
    public final Object i(Object o, Object o2) {
        // The Integer argument is unused apart from its null and type check.
        Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        // changedBase has its lowest bit set before a0 (6 becomes 7), while changedExtra is passed
        // unchanged; the two results are cameraGrid's last two arguments, in that order.
        int $dirty = w1.d_2.a0(changedBase | 1);
        int $dirty2 = w1.d_2.a0(changedExtra);
        ComposeScreens.cameraGrid(mode, width, enabled, visible, title, onClick, onLongClick,
                onBack, onChange, onSelect, onDismiss, subtitle, checked, colorScheme,
                onSwipe, columns, spacing, onPageChange, onItemSelect, loading,
                maxItems, onRefresh, onRetry, items, hasMore, options, hint,
                onOptionSelect, onCancel, onConfirm, extras, onExtra, composer,
                $dirty, $dirty2);
        return ba.b0_2.a;
    }
}
