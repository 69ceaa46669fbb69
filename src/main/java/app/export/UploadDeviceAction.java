/*
 * Starts a cloud export of an ExportItem to a chosen cloud device. It first clears state to null,
 * then takes the device id from the CloudDeviceDto. A CloudExportWorker is launched on the scope
 * with the item, store, id, context and the progress, error and done states.
 */
package app.export;

import android.content.Context;

import async.TaskScope;

import app.async.BuildersKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import net.torravan.dideban.viewer.data.cloud.CloudDeviceDto;
import net.torravan.dideban.viewer.data.exports.ExportItem;
import net.torravan.dideban.viewer.data.exports.ExportStore;

import androidx.compose.runtime.MutableState;

public final class UploadDeviceAction implements Function0 {
    public final ExportItem item;
    public final CloudDeviceDto dto;
    public final MutableState state;
    public final TaskScope scope;
    public final ExportStore repository;
    public final Context context;
    public final MutableState progressState;
    public final MutableState errorState;
    public final MutableState doneState;

    public UploadDeviceAction(ExportItem exportItem, CloudDeviceDto cloudDeviceDto, MutableState mutableState, TaskScope scope,
            ExportStore repository, Context context, MutableState progressState, MutableState errorState, MutableState doneState) {
        this.item = exportItem;
        this.dto = cloudDeviceDto;
        this.state = mutableState;
        this.scope = scope;
        this.repository = repository;
        this.context = context;
        this.progressState = progressState;
        this.errorState = errorState;
        this.doneState = doneState;
    }

    @Override
    public final Object invoke() {
        // State is cleared synchronously before the launch, whatever the upload's later outcome.
        this.state.setValue(null);
        String strA = this.dto.getId();
        // This CloudExportWorker constructor takes a device id and no scope, unlike the one used
        // in ExportItemClickAction when no link exists.
        CloudExportWorker cloudExportWorker = new CloudExportWorker(this.item, this.repository, strA, this.context, this.progressState, this.errorState, this.doneState, null);
        BuildersKt.launch(this.scope, null, 0, cloudExportWorker, 3);
        return Unit.INSTANCE;
    }
}
