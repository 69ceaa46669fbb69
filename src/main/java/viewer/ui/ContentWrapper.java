/*
 * Calls LiveViewScreenKt.ViewerRoute again with the stored content, the click, change, long-click
 * and dismiss callbacks, the enabled flag and the view model. The incoming changed value is
 * unboxed but not used.
 */
package viewer.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

// Recomposition lambda for LiveViewScreenKt.ViewerRoute
public final class ContentWrapper implements Function2 {
    public final Function2 content;
    public final Function0 onClick;
    public final Function1 onChange;
    public final boolean enabled;
    public final Function0 onLongClick;
    public final Function0 onDismiss;
    public final LiveViewModel viewModel;
    public final int flags;
    public final int flags2;

    public ContentWrapper(Function2 content, Function0 onClick, Function1 onChange, boolean enabled,
                   Function0 onLongClick, Function0 onDismiss, LiveViewModel viewModel,
                   int flags, int flags2) {
        this.content = content;
        this.onClick = onClick;
        this.onChange = onChange;
        this.enabled = enabled;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.viewModel = viewModel;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object content, Object changed) {
        // The parameter named content is the composer; it hides the field, so this.content is what
        // refers to the stored Function2.
        Composer composer = (Composer) content;
        ((Integer) changed).intValue();
        // Only the first flags word is ORed with 1 and passed through w1.d_2.a0, while flags2 is
        // forwarded unchanged; for example, flags 0 becomes 1 before the call.
        int flags = w1.d_2.a0(this.flags | 1);
        LiveViewScreenKt.ViewerRoute(this.content, this.onClick, this.onChange, this.enabled, this.onLongClick, this.onDismiss, this.viewModel, composer, flags, this.flags2);
        return Unit.INSTANCE;
    }
}
