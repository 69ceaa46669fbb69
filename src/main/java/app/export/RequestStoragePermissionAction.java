/*
 * Saves an ExportItem through ExportStore, asking for storage permission first when the platform
 * needs it. When the permission is missing, the item is kept in a MutableState and a permission
 * request is made. Otherwise a ViewerActions task is launched on the scope with the store,
 * item and context.
 */
package app.export;

import android.content.Context;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;

import kotlinx.coroutines.CoroutineScope;

import app.async.BuildersKt;

import androidx.core.content.ContextCompat;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import net.torravan.dideban.viewer.data.exports.ExportItem;
import net.torravan.dideban.viewer.data.exports.ExportStore;

import androidx.compose.runtime.MutableState;

public final class RequestStoragePermissionAction implements Function0 {
    public final ExportItem item;
    public final Context context;
    public final ActivityResultLauncher<String> permissionRequester;
    public final CoroutineScope scope;
    public final ExportStore repository;
    public final MutableState state;

    public RequestStoragePermissionAction(ExportItem exportItem, Context context, ActivityResultLauncher<String> permissionRequester,
            CoroutineScope scope, ExportStore repository, MutableState mutableState) {
        this.item = exportItem;
        this.context = context;
        this.permissionRequester = permissionRequester;
        this.scope = scope;
        this.repository = repository;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int sdkInt = Build.VERSION.SDK_INT;
        Context context = this.context;
        ExportItem exportItem = this.item;
        // Below API 29 writing to shared storage needs the runtime permission
        if (sdkInt < 29 && ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            // The item is stored before the request, so it stays reachable while the permission
            // request is outstanding.
            this.state.setValue(exportItem);
            this.permissionRequester.launch("android.permission.WRITE_EXTERNAL_STORAGE");
        } else {
            // This branch covers both cases, permission granted and permission not required: the
            // save work is launched on scope and state is left untouched.
            ViewerActions saveTask = new ViewerActions(this.repository, exportItem, context, null, 1);
            BuildersKt.launch(this.scope, null, 0, saveTask, 3);
        }
        return Unit.INSTANCE;
    }
}
