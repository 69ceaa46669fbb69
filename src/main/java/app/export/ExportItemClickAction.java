/*
 * Click handler for an export entry that branches on whether the item already has a cloud link.
 * With a link, the item is put into state for the UI that reads it. Without one, a
 * CloudExportWorker is launched on the scope. The worker receives the item, context, scope, store
 * and the progress, error, item and done states, so it can report through them.
 */
package app.export;

import android.content.Context;

import async.TaskScope;

import app.async.BuildersKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import net.torravan.dideban.viewer.data.exports.ExportItem;
import net.torravan.dideban.viewer.data.exports.ExportStore;

import androidx.compose.runtime.MutableState;

public final class ExportItemClickAction implements Function0 {
    public final ExportItem item;
    public final MutableState state;
    public final TaskScope scope;
    public final Context context;
    public final ExportStore repository;
    public final MutableState progressState;
    public final MutableState errorState;
    public final MutableState doneState;

    public ExportItemClickAction(ExportItem exportItem, MutableState mutableState, TaskScope scope, Context context,
            ExportStore repository, MutableState progressState, MutableState errorState, MutableState doneState) {
        this.item = exportItem;
        this.state = mutableState;
        this.scope = scope;
        this.context = context;
        this.repository = repository;
        this.progressState = progressState;
        this.errorState = errorState;
        this.doneState = doneState;
    }

    @Override
    public final Object invoke() {
        ExportItem exportItem = this.item;
        // With a link, only state changes and no work is launched.
        if (exportItem.getCloudLink() != null) {
            this.state.setValue(exportItem);
        } else {
            ExportItem exportItem2 = this.item;
            Context context = this.context;
            TaskScope coroutineScope = this.scope;
            ExportStore exportStore = this.repository;
            MutableState mutableState = this.progressState;
            MutableState mutableState2 = this.errorState;
            MutableState mutableState3 = this.state;
            MutableState mutableState4 = this.doneState;
            // The worker receives the same state that the link branch writes, plus the scope it is
            // launched on.
            BuildersKt.launch(coroutineScope, null, 0, new CloudExportWorker(exportItem2, context, coroutineScope, exportStore, mutableState, mutableState2, mutableState3, mutableState4, null), 3);
        }
        return Unit.INSTANCE;
    }
}
