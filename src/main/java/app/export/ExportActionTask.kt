/*
 * Packs a numbered kind of action and up to five untyped arguments into one callable that takes no
 * parameters, so UI code can pass it as a handler or coroutine block. Each typed constructor fixes
 * the kind and places its arguments into the five slots, often in a different order from its
 * parameters. invoke casts the slots back according to the kind and runs the matching step. Kinds
 * 0 and 1 come only from the generic constructor. invoke returns the client's result for kind 1
 * and Unit for every other kind.
 */
package app.export

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.cloud.share.CloudScreens
import app.media.ui.SceneType
import app.player.PlayerState
import app.player.VlcPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.cloud.CloudClipDto
import net.torravan.dideban.viewer.data.exports.ExportItem
import net.torravan.dideban.viewer.data.exports.ExportStore
import net.torravan.dideban.viewer.data.patika.PatikaClient

class ExportActionTask : () -> Any? {
    /**
     * Selects the branch in invoke. Any value other than 0 to 4 falls into the last branch, which
     * the cloud clip constructor uses with kind 5.
     */
    val taskKind: Int
    val primaryArg: Any?
    val secondaryArg: Any?
    val tertiaryArg: Any?
    val quaternaryArg: Any?
    val quinaryArg: Any?
    constructor(bitmap: Bitmap?, callback: (Bitmap, String) -> Unit, text: String, nameState: String, sceneType: MutableState<SceneType>) {
        // The text goes to the third slot and the name string to the fifth. invoke builds the
        // label from a prefix, an underscore and then the fifth slot.
        this.taskKind = 3
        this.primaryArg = bitmap
        this.secondaryArg = callback
        this.tertiaryArg = text
        this.quaternaryArg = sceneType
        this.quinaryArg = nameState
    }
    constructor(apiClient: CoroutineScope, clipDto: CloudClipDto, selectedClip: MutableState<Any?>, scene: MutableState<Any?>, error: MutableState<Any?>) {
        this.taskKind = 5
        this.primaryArg = apiClient
        this.secondaryArg = clipDto
        this.tertiaryArg = error
        this.quaternaryArg = selectedClip
        this.quinaryArg = scene
    }
    constructor(apiClient: CoroutineScope, clipDto: MutableState<Any?>, selectedClip: MutableState<Any?>, imageLoader: MutableState<Any?>, imageBitmap: MutableState<Any?>) {
        this.taskKind = 4
        this.primaryArg = apiClient
        this.secondaryArg = imageLoader
        this.tertiaryArg = imageBitmap
        this.quaternaryArg = clipDto
        this.quinaryArg = selectedClip
    }
    constructor(primaryArg: Any?, secondaryArg: Any?, tertiaryArg: Any?, quaternaryArg: Any?, quinaryArg: Any?, taskKind: Int) {
        // Stores the arguments exactly in the given order. The caller must supply objects that
        // match the casts for the chosen kind, or invoke throws ClassCastException.
        this.taskKind = taskKind
        this.primaryArg = primaryArg
        this.secondaryArg = secondaryArg
        this.tertiaryArg = tertiaryArg
        this.quaternaryArg = quaternaryArg
        this.quinaryArg = quinaryArg
    }
    override fun invoke(): Any? {
        when (this.taskKind) {
            0 -> {
                val player = this.primaryArg as VlcPlayer
                val exporter = this.secondaryArg as ExportStore
                val item = this.tertiaryArg as ExportItem
                val completedState = this.quaternaryArg as MutableState<Any?>
                val errorState = this.quinaryArg as MutableState<Any?>
                val state = player.getState()
                // An ended player is reopened at position 0 from the export's file. Any other
                // state only toggles playback.
                if (state == PlayerState.Ended) {
                    // Playback finished: reopen the exported file from the start
                    val parse = Uri.fromFile(exporter.getFile(item))
                    player.openMedia(parse, 0L)
                } else {
                    player.togglePlayback()
                }
                // Runs after either player call, with the two states from the fourth and fifth
                // slots.
                Globals.recordTap(completedState, errorState)
            }
            1 -> {
                // Returns the client's result directly and skips the Unit return at the end.
                return (this.primaryArg as PatikaClient).requestWithRetry(this.secondaryArg as ServerConfig, this.tertiaryArg as String, this.quaternaryArg as String, this.quinaryArg as String)
            }
            3 -> {
                val bitmap = this.primaryArg as Bitmap?
                val callback = this.secondaryArg as (Bitmap, String) -> Unit
                val sceneType = this.quinaryArg as String
                val name = this.tertiaryArg as String
                val mode = this.quaternaryArg as State<SceneType>
                // A null bitmap does nothing. For SceneType.Scene, compared by identity, the fixed
                // prefix replaces the text. For example, text "cam1", any other mode and name "x"
                // give the label "cam1_x".
                bitmap?.let {
                    val prefix = if (mode.value === SceneType.Scene) "صحنه" else name
                    callback(it, "${prefix}_${sceneType}")
                }
            }
            4 -> {
                val apiClient = this.primaryArg as CoroutineScope
                val imageLoader = this.secondaryArg as MutableState<Any?>
                val imageBitmap = this.tertiaryArg as MutableState<Any?>
                val clipDto = this.quaternaryArg as MutableState<Any?>
                val selectedClip = this.quinaryArg as MutableState<Any?>
                // Passes the scope and all four states to CloudScreens.startLoading without
                // changing them.
                CloudScreens.startLoading(apiClient, clipDto, selectedClip, imageLoader, imageBitmap)
            }
            else -> {
                val apiClient2 = this.primaryArg as CoroutineScope
                val selectedClip2 = this.quaternaryArg as MutableState<Any?>
                val clip = this.secondaryArg as CloudClipDto
                val scene = this.quinaryArg as MutableState<Any?>
                val error = this.tertiaryArg as MutableState<Any?>
                CloudScreens.gradientColors
                // The selected clip is cleared before the coroutine is launched with the clip,
                // scope, scene and error states.
                selectedClip2.value = null
                apiClient2.launch(block = androidx.lifecycle.h0_2(clip, apiClient2, scene, error, null, 24))
            }
        }
        // Every kind except 1 ends here with Unit.
        return Unit
    }
}
