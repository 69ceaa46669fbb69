/*
 * Packs many small screen callbacks into one Function1 whose integer kind picks the branch that
 * invoke runs, and whose five untyped slots hold the values that branch captured. Each constructor
 * stores its arguments in the slots in the order its branch casts them back, so what a slot holds
 * depends on the kind. Most branches take a list scope or nav graph as the argument and emit items
 * or routes into it. Others open an export in the player, gate an export behind a storage
 * permission check, create a VLC video layout, or forward to the cloud screens. A kind outside 0
 * to 8 falls through to the cloud branch.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui3

import w1.*
import v3.*
import d1.T
import e.I
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import app.cloud.share.CloudScreens
import app.export.EmptyCallback
import app.export.ExportScreen
import app.export.ViewerActions
import app.lists.ItemTypeLambda
import app.pairing.PairStepContent
import app.player.PlayerLayoutBinder
import app.player.VlcPlayer
import app.screens.ComposableRoutes
import app.screens.ServerFormScreen
import app.screens.ServerRouteContent
import viewer.ui.CloseReaderAction
import viewer.ui.ItemContent
import viewer.ui.ItemRowContent
import viewer.ui.ListItemLambdas
import viewer.ui.LiveCamera
import app.servers.SearchLambdas
import app.tree.ListActionLambda
import app.tree.ViewerListContent
import app.ui2.KeyMapper
import app.util.handler.KeyLambda
import java.lang.ref.WeakReference
import net.torravan.dideban.viewer.data.FunctionDispatcher
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.exports.ExportItem
import net.torravan.dideban.viewer.data.exports.ExportStore
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.util.VLCVideoLayout

// Each kind selects one of the screen lambdas handled in invoke.
class ScreenBuilder private constructor(
    private val kind: Int,
    private val ctx0: Any?,
    private val ctx1: Any?,
    private val ctx2: Any?,
    private val ctx3: Any?,
    private val ctx4: Any?
) : Function1<Any?, Any?> {

    /**
     * Builds kind 4, storing the list in ctx0, the selection state in ctx1, the query in ctx2, the
     * camera map in ctx3 and the callback in ctx4, which is the order that branch casts them in.
     */
    constructor(map: Map<String, List<LiveCamera>>, sectionsList: List<*>, query: String, exp: w1.s0_2<*>, onToggle: Function1<*, *>) : this(4, sectionsList, exp, query, map, onToggle)
    /**
     * Builds kind 9, which no branch names, so invoke reaches it through else; the five values
     * keep their parameter order in the slots.
     */
    constructor(apiClient: fb.e_2, config: w1.s0_2<*>, cameras: w1.s0_2<*>, query: w1.s0_2<*>, selectedServerKey: w1.s0_2<*>) : this(9, apiClient, config, cameras, query, selectedServerKey)
    /**
     * Builds kind 1 with slots player, state holder, store, item, index; the state holder moves
     * ahead of the store so the branch reads it from ctx1.
     */
    constructor(bucket: VlcPlayer, key: ExportStore, item: ExportItem, dummy: w1.s0_2<*>, index: w1.x0_2) : this(1, bucket, dummy, key, item, index)
    /**
     * The kind comes from i, and the slots are filled as layout, duration, mode, token,
     * dialogState, so ctx1 holds the fifth parameter rather than the second.
     */
    constructor(layout: Any?, mode: Any?, token: Any?, dialogState: Any?, duration: Any?, i: Int) : this(i, layout, duration, mode, token, dialogState)
    /**
     * The kind comes from i, with first in ctx0, state in ctx1 and lastState in ctx4, so callers
     * must pass values in the order the chosen branch casts them.
     */
    constructor(state: w1.s0_2<*>, first: Any?, second: Any?, third: Any?, lastState: w1.s0_2<*>, i: Int) : this(i, first, state, second, third, lastState)

    /**
     * Each branch casts its slots to fixed types, so slots filled for a different kind throw
     * ClassCastException here; kinds 1, 3 and the else branch never read p1.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val sections = ctx0 as List<*>
                val playerType = ctx1 as w1.s0_2<*>
                val popupTopic = ctx2 as TimeParser
                val playerRef = ctx3 as Map<*, *>
                val onPickDate = ctx4 as Function2<*, *, *>

                val scope = p1 as d1.i_2

                // Emits one entry per section; the count comes from sections.size, and the key,
                // index and content lambdas all capture the same list.
                scope.T(
                    sections.size,
                    KeyLambda(1, KeyMapper(1), sections),
                    IndexedListLambda(0, sections),
                    e2.b_2(-632812321, DevicesListContent(sections, popupTopic, playerRef, onPickDate, playerType, 0), true)
                )
                return Unit
            }
            1 -> {
                val playerType = ctx0 as VlcPlayer
                val sheetItem = ctx1 as w1.s0_2<*>
                val exportKey = ctx2 as ExportStore
                val flag = ctx3 as ExportItem
                val chosenIndex = ctx4 as w1.x0_2

                // Uri.fromFile gives a file scheme URI for the export's file, which is opened from
                // position 0 with the playback flag cleared before the player is bound to the
                // sheet state and index.
                val uri = Uri.fromFile(exportKey.fileFor(flag))
                playerType.openMedia(uri, 0L)
                playerType.setPlaybackFlag(false)
                ExportScreen.bindPlayer(playerType, sheetItem, chosenIndex)

                return EmptyCallback()
            }
            2 -> {
                val localContext = ctx0 as Context
                @Suppress("UNCHECKED_CAST")
                val permissionRequester = ctx1 as w1.s0_2<Any?>
                @Suppress("UNCHECKED_CAST")
                val playerType = ctx2 as e.j_2
                val log = ctx3 as fb.e_2
                val exportKey = ctx4 as ExportStore

                val item = p1 as ExportItem

                // The storage permission is only checked below API 29; from API 29 on, the branch
                // always goes straight to the export action. Example: on API 28 without the grant,
                // the item is stored and the request is made; on API 30 no check is done.
                if (Build.VERSION.SDK_INT < 29 &&
                    k4.e_2.a(localContext, "android.permission.WRITE_EXTERNAL_STORAGE") !=
                    PackageManager.PERMISSION_GRANTED) {
                    // This path does not start the export, so the item is kept in the state holder
                    // alongside the permission request.
                    permissionRequester.value = item
                    playerType.I("android.permission.WRITE_EXTERNAL_STORAGE")
                } else {
                    // With the permission held or not needed, ViewerActions for the store, item
                    // and context is passed to ab.e0_2.r together with log.
                    ab.e0_2.r(log, null, 0, ViewerActions(exportKey, item, localContext, null, 1), 3)
                }
                return Unit
            }
            3 -> {
                val forceFullScreen = ctx0 as Function1<*, *>
                val sheetItem = ctx1 as w1.s0_2<*>
                val chosen = ctx2 as VlcPlayer
                val fullscreen = ctx3 as VlcPlayer
                val root = ctx4 as Activity

                // The slot order differs from the action's parameter order: the sheet state from
                // ctx1 is passed last, and the two players from ctx2 and ctx3 go second and third.
                return CloseReaderAction(forceFullScreen, chosen, fullscreen, root, sheetItem)
            }
            4 -> {
                val expanded = ctx0 as List<*>
                val selections = ctx1 as w1.s0_2<*>
                val query = ctx2 as String
                @Suppress("UNCHECKED_CAST")
                val triggerExport = ctx3 as Map<String, List<LiveCamera>>
                val onCamera = ctx4 as Function1<*, *>

                val scope = p1 as d1.i_2

                // Each map entry becomes a server header, followed, when that server is open, by
                // its folder sections and then its cameras that have no folder.
                for ((server, cameras) in triggerExport) {
                    // The header's server comes from the LiveCamera that ca.l_2.S0 returns for
                    // this server's camera list.
                    val config = (ca.l_2.S0(cameras) as LiveCamera).server
                    val key = "server:$server"
                    // A server is collapsed only when xa.l_2.p0(query) is true and its key is in
                    // the selection set. Example: with selections {server:A}, server:A is
                    // collapsed while p0 holds; when p0 is false, every server shows as expanded
                    // whatever the set holds.
                    val expandedServer = !(xa.l_2.p0(query) && (selections.value as Set<*>).contains(key))
                    val item = ItemContent(config, cameras, expandedServer, selections, key, 0)
                    // The header is keyed by the same server: string that the selection set is
                    // checked against.
                    d1.S(scope, key, e2.b_2(-393036459, item, true), 2)

                    if (expandedServer) {
                        // Only cameras with a parentKey are grouped into folders; groupBy keeps
                        // the folders in the order their first camera appears.
                        val byFolder = cameras.filter { it.parentKey != null }
                            .groupBy { it.parentKey!! }
                        for ((parent, folderCameras) in byFolder) {
                            // Folder keys nest under the server key, e.g. server:A/f1 for folder
                            // f1, so folder state in the selection set is kept apart for each
                            // server.
                            val folderKey = "$key/$parent"
                            val shouldExpand = !(xa.l_2.p0(query) && (selections.value as Set<*>).contains(folderKey))
                            val folderCamera = ca.l_2.S0(folderCameras) as LiveCamera
                            val folder = ItemContent(folderCamera, folderCameras, shouldExpand, selections, folderKey, 1)
                            d1.S(scope, folderKey, e2.b_2(-1100137333, folder, true), 2)

                            if (shouldExpand) {
                                // Camera rows under a folder are emitted only while that folder is
                                // open.
                                scope.T(folderCameras.size, KeyLambda(13, KeyMapper(11), folderCameras), IndexedListLambda(7, folderCameras), e2.b_2(-632812321, ItemRowContent(folderCameras, onCamera, 0), true))
                            }
                        }
                        // Cameras without a parentKey come after all folders and are listed
                        // directly under the server.
                        val direct = cameras.filter { it.parentKey == null }
                        scope.T(direct.size, KeyLambda(12, KeyMapper(12), direct), ListActionLambda(2, direct), e2.b_2(-632812321, ItemRowContent(direct, onCamera, 2), true))
                    }
                }
                // The empty-search item depends on the list in ctx0, not on the camera map, so it
                // can appear alongside server headers.
                if (expanded.isEmpty()) {
                    d1.S(scope, "empty-search", SearchLambdas.emptySearch, 2)
                }
                return Unit
            }
            5 -> {
                val onDismiss = ctx1 as Function1<*, *>
                val pinned = ctx2 as List<*>
                val pins = ctx0 as List<*>
                val onPin = ctx3 as Function1<*, *>
                val onDismissPinned = ctx4 as Function1<*, *>

                val scope = p1 as d1.i_2

                scope.T(
                    pins.size,
                    KeyLambda(14, KeyMapper(15), pins),
                    IndexedListLambda(8, pins),
                    e2.b_2(-632812321, ItemRowContent(pins, onPin, 1), true)
                )
                // The divider appears only when the pinned list has entries, so an empty pinned
                // list leaves the pin rows with nothing after them.
                if (pinned.isNotEmpty()) {
                    d1.S(scope, null, ListItemLambdas.divider, 3)
                }
                // Pinned rows are drawn by ViewerListContent with both dismiss callbacks; an empty
                // pinned list emits no entries here.
                scope.T(
                    pinned.size,
                    KeyLambda(15, KeyMapper(16), pinned),
                    IndexedListLambda(9, pinned),
                    e2.b_2(-632812321, ViewerListContent(pinned, onDismissPinned, onDismiss), true)
                )
                return Unit
            }
            6 -> {
                val root = ctx0 as VlcPlayer
                val local = ctx2
                @Suppress("UNCHECKED_CAST")
                val vlcLayoutRef = ctx1 as w1.s0_2<Any?>
                val vlcPlayer = ctx3 as MediaPlayer
                val index = ctx4 as w1.s0_2<*>

                // p1 must be a Context, and the new VLCVideoLayout is also the value this branch
                // returns.
                val layout = VLCVideoLayout(p1 as Context)
                // Only a WeakReference is stored, so the state holder does not keep the view
                // alive; it is set before binding, so during bind it already points at this
                // layout.
                vlcLayoutRef.value = WeakReference(layout)
                PlayerLayoutBinder.bind(root, local, vlcPlayer, index, layout)
                return layout
            }
            8 -> {
                val sections = ctx0 as ArrayList<*>
                val popupTopic = ctx1 as w1.s0_2<*>
                val onPickDate = ctx2 as ServerConfig
                val playerRef = ctx3 as String
                val layoutRef = ctx4 as Function1<*, *>

                val scope = p1 as d1.i_2

                // Uses the same list layout as kind 0, but the entries are keyed through
                // ItemTypeLambda with FunctionDispatcher(22) and drawn by DevicesListContent in
                // mode 1.
                scope.T(
                    sections.size,
                    ItemTypeLambda(10, FunctionDispatcher(22), sections),
                    ListActionLambda(11, sections),
                    e2.b_2(-632812321, DevicesListContent(sections, onPickDate, playerRef, layoutRef, popupTopic, 1), true)
                )
                return Unit
            }
            else -> {
                val lookup = ctx0 as fb.e_2
                val devices = ctx1 as w1.s0_2<*>
                val cameras = ctx2 as w1.s0_2<*>
                val apiKey = ctx3 as w1.s0_2<*>
                val query = ctx4 as w1.s0_2<*>

                // p1 is ignored; the five state holders are forwarded in slot order, and the
                // branch returns Unit.
                CloudScreens.submit(lookup, devices, cameras, apiKey, query)
                return Unit
            }
        }
    }
}
