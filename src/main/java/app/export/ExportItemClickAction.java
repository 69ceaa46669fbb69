/*
 * Click handler for an export entry that branches on whether the item already has a cloud link.
 * With a link, the item is put into state for the UI that reads it. Without one, the cloud export
 * (PrepareExportCoroutine, a CloudExportWorker's exportItem) is launched on the scope. The worker
 * receives the item, context, scope, store and the uploading, progress, item and pending-upload
 * states, so it can report through them.
 */
package app.export;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

import app.async.BuildersKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import net.torravan.dideban.viewer.data.exports.ExportItem;
import net.torravan.dideban.viewer.data.exports.ExportStore;

import androidx.compose.runtime.MutableState;

public final class ExportItemClickAction implements Function0 {
    public final ExportItem item;
    public final MutableState state;
    public final CoroutineScope scope;
    public final Context context;
    public final ExportStore repository;
    public final MutableState progressState;
    public final MutableState errorState;
    public final MutableState doneState;

    public ExportItemClickAction(ExportItem exportItem, MutableState mutableState, CoroutineScope scope, Context context,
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
        if (exportItem.getCloudUrl() != null) {
            this.state.setValue(exportItem);
        } else {
            ExportItem exportItem2 = this.item;
            Context context = this.context;
            CoroutineScope coroutineScope = this.scope;
            ExportStore exportStore = this.repository;
            MutableState mutableState = this.progressState;
            MutableState mutableState2 = this.errorState;
            MutableState mutableState3 = this.state;
            MutableState mutableState4 = this.doneState;
            // The worker receives the same state that the link branch writes, plus the scope it is
            // launched on.
            BuildersKt.launch(coroutineScope, null, 0, (Function2) CloudExportWorkerKt.PrepareExportCoroutine(exportItem2, context, coroutineScope, exportStore, mutableState, mutableState2, mutableState3, mutableState4), 3);
        }
        return Unit.INSTANCE;
    }
}
