/*
 * Passes the captured ExportItem to a Function1 callback and then records the tap through
 * Globals.recordTap with two states. The callback runs first, so its effects happen before the tap
 * is recorded. Both kind values take the same steps.
 */
package app.export;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import net.torravan.dideban.viewer.data.exports.ExportItem;

import androidx.compose.runtime.MutableState;

public final class ExportItemCallbackAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final ExportItem item;
    public final MutableState stateA;
    public final MutableState stateB;

    public ExportItemCallbackAction(Function1 function1, ExportItem exportItem, MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.callback = function1;
        this.item = exportItem;
        this.stateA = mutableState;
        this.stateB = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // If the callback throws, recordTap is not reached and the tap goes unrecorded.
                this.callback.invoke(this.item);
                Globals.recordTap(this.stateA, this.stateB);
                break;
            default:
                this.callback.invoke(this.item);
                Globals.recordTap(this.stateA, this.stateB);
                break;
        }
        return Unit.INSTANCE;
    }
}
