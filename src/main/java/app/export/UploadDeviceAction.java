/*
 * Starts a cloud export of an ExportItem to a chosen cloud device. It first clears state to null,
 * then takes the device serial from the CloudDeviceDto. A CloudExportWorker's upload to that serial
 * is launched on the scope with the item, store, context and the uploading, progress and
 * uploaded-item states.
 */
package app.export;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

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
    public final CoroutineScope scope;
    public final ExportStore repository;
    public final Context context;
    public final MutableState progressState;
    public final MutableState errorState;
    public final MutableState doneState;

    public UploadDeviceAction(ExportItem exportItem, CloudDeviceDto cloudDeviceDto, MutableState mutableState, CoroutineScope scope,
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
        String strA = this.dto.getSerial();
        // The worker uploads straight to the picked device's serial, reporting through the
        // uploading, progress and uploaded-item states; the cleared state is its pending upload.
        CloudExportWorker cloudExportWorker = new CloudExportWorker(this.repository, this.doneState, this.scope, this.context, this.progressState, this.errorState, this.state);
        BuildersKt.launch(this.scope, null, 0, (Function2) cloudExportWorker.uploadTo(this.item, strA), 3);
        return Unit.INSTANCE;
    }
}
