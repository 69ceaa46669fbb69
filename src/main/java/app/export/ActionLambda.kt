/*
 * Bundles many small UI actions into one no-argument function type. Each instance holds three
 * untyped arguments and a case index, and invoke casts the arguments to the types that case needs
 * and acts on them. Callers must put each value in the slot its case expects, since a mismatch
 * fails with a ClassCastException when invoked. Most cases return Unit; cases 10 and 11 return the
 * result of the call they make.
 */
package app.export

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.auth.CredentialLauncher
import app.media.ui.CameraViewModel
import app.media.ui.TimeRange
import app.common.PersianFormatter
import viewer.ui.DeviceLiveView
import viewer.ui.LiveCamera
import app.live.LiveOption
import viewer.ui.MainViewModel
import app.navigation.BottomTab
import app.player.VlcPlayer
import app.stream.ui.PtzController
import app.stream.ui.PtzState
import app.security.requestDeviceCredential
import app.tasks.TaskCoroutine
import app.ui.SaveViewDialog
import app.viewer.bindings.ApiClient
import kotlinx.coroutines.launch
import net.torravan.dideban.viewer.data.ReviewStreamDto
import net.torravan.dideban.viewer.data.SavedView
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.account.AccountRepository
import net.torravan.dideban.viewer.data.cloud.CloudProfile
import net.torravan.dideban.viewer.data.exports.ExportItem
import net.torravan.dideban.viewer.data.exports.ExportStore
import net.torravan.dideban.viewer.data.patika.PatikaClient
import net.torravan.dideban.viewer.data.patika.PatikaMediaRequest
import p5.e0_2
import p5.k
import java.io.File

class ActionLambda(val arg0: Any?, val arg1: Any?, val arg2: Any?, val caseIndex: Int) : () -> Any? {

    // Takes the first two values in the opposite order.
    constructor(arg1: Any?, arg0: Any?, arg2: Any?, caseIndex: Int, swapped: Boolean) : this(arg0, arg1, arg2, caseIndex)

    /**
     * Builds a delete action for case 2, placing the selection state in arg0 ahead of the store
     * and the item.
     */
    constructor(store: ExportStore, item: ExportItem, selected: MutableState<*>) : this(selected, store, item, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val player = arg0 as VlcPlayer
                val file = (arg1 as ExportStore).getFile(arg2 as ExportItem)
                // Opens the exported file from the store in the player, starting at time zero.
                player.openMedia(Uri.fromFile(file), time = 0L)
            }
            1 -> {
                val context = arg0 as Context
                val store = arg1 as ExportStore
                val export = arg2 as ExportItem
                try {
                    context.startActivity(store.createViewIntent(export))
                } catch (_: Throwable) {
                    // Failed to start the activity; fail silently rather than crashing.
                }
            }
            2 -> DeleteExportAction(arg1 as ExportStore, arg2 as ExportItem, arg0 as MutableState<*>)()
            3 -> {
                val liveCamera = arg0 as LiveCamera
                val context = arg1 as Context
                val state = arg2 as MutableState<Boolean>
                // The toggle only happens when the camera allows audio; otherwise a short toast is
                // shown and the state is unchanged.
                if (!liveCamera.camera.audioEnabled) {
                    PersianFormatter.makeToast(context, "این حساب اجازهٔ شنیدن صدا ندارد.", Toast.LENGTH_SHORT).show()
                } else {
                    state.value = !state.value
                }
            }
            4 -> {
                val action = arg0 as () -> Unit
                val pendingIndex = arg1 as MutableState<Int?>
                val confirmed = arg2 as MutableState<Boolean>
                // Each call advances one step. A pending index is cleared first, then confirmation
                // is set, and action runs only on a call with nothing pending and confirmed
                // already true.
                when {
                    pendingIndex.value != null -> pendingIndex.value = null
                    !confirmed.value -> confirmed.value = true
                    else -> action()
                }
            }
            5 -> {
                val callback = arg0 as (LiveOption) -> Unit
                val option = arg1 as LiveOption
                val state = arg2 as MutableState<Boolean>
                // The state is set false before the callback, so the callback sees it already
                // closed; case 6 uses the same order.
                state.value = false
                callback(option)
            }
            6 -> {
                val callback = arg0 as (DeviceLiveView) -> Unit
                val liveView = arg1 as DeviceLiveView
                val state = arg2 as MutableState<Boolean>
                state.value = false
                callback(liveView)
            }
            7 -> {
                val vm = arg0 as MainViewModel
                val view = arg1 as SavedView
                val state = arg2 as MutableState<Boolean>
                vm.removeDevice(view.id)
                state.value = false
            }
            8 -> {
                val client = arg0 as ApiClient
                val state = arg1 as MutableState<Boolean>
                val repository = arg2 as AccountRepository
                state.value = false
                // The flag is cleared before TaskCoroutine is launched on client, so it does not
                // wait for the task.
                client.launch(block = TaskCoroutine(repository, 7))
            }
            9 -> CloudCardAction(arg0, arg1, arg2)()
            10 -> return (arg1 as ExportStore).createThumbnail(arg0 as File, (arg2 as ExportItem).id)
            11 -> return (arg0 as PatikaClient).openMedia(arg1 as ServerConfig, arg2 as PatikaMediaRequest)
            12 -> (arg0 as Context).requestDeviceCredential(arg1 as CredentialLauncher, arg2 as MutableState<Boolean>)
            14 -> {
                val tab = arg0 as BottomTab
                val current = arg1 as String
                val navController = arg2 as e0_2
                val route = tab.destination.route as String
                // Navigates only when the current route differs from the tab's route, so tapping
                // the selected tab does nothing.
                if (current != route) navController.k(route, SaveViewDialog(navController, 4))
            }
            15 -> {
                val model = arg0 as CameraViewModel
                val range = arg1 as TimeRange
                val state = arg2 as MutableState<Boolean>
                model.timeRange = range
                state.value = false
            }
            16 -> OpenRecordingsAction(arg0 as (String, String) -> Unit, arg1 as String, arg2 as String)()
            // Here arg1 holds the function and arg0 the player. The camera's name is read from the
            // PtzState current at call time.
            17 -> TakeSnapshotAction(arg0 as VlcPlayer, arg1 as (VlcPlayer, Any?) -> Unit, arg2 as MutableState<PtzState>)()
            else -> {
                // Any index not listed above, negative ones included, lands here.
                val controller = arg0 as PtzController
                val dto = arg1 as ReviewStreamDto
                val state = arg2 as MutableState<Boolean>
                controller.selectStream(dto)
                state.value = false
            }
        }
        // Every case except 10 and 11 reaches this return.
        return Unit
    }
}
