/*
 * Click handler that writes its captured ExportItem into a MutableState, so readers of that state
 * see this item.
 */
package app.export;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import net.torravan.dideban.viewer.data.exports.ExportItem;

import androidx.compose.runtime.MutableState;

public final class SelectItemAction implements Function0 {
    public final int kind;
    public final ExportItem item;
    public final MutableState state;

    public SelectItemAction(ExportItem exportItem, MutableState mutableState, int i) {
        this.kind = i;
        this.item = exportItem;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Both kinds perform the same write, so kind has no effect on the outcome.
        switch (this.kind) {
            case 0:
                this.state.setValue(this.item);
                return Unit.INSTANCE;
            default:
                this.state.setValue(this.item);
                return Unit.INSTANCE;
        }
    }
}
