/*
 * Bundles eleven one-argument callbacks that capture up to three values; kind chooses the branch,
 * and invoke casts arg0 to arg2 and p1 to that branch's types. Several branches read and write
 * w1.s0_2 holders through value. Others add rows through scope.T or return handler objects built
 * from their captures. Branches without their own return fall through to the final return Unit.
 */
package app.ui2

import w1.*
import v3.*
import p5.m
import android.content.Context
import app.util.handler.ItemKeyLambda
import app.ui3.ItemTypeLambda
import app.export.panelFlags
import app.export.syncPanels
import app.tree.ContentTypeLambda
import app.tree.RowContentLambda
import app.tree.ScrollTask
import viewer.ui.CameraStreamEntry
import app.alerts.PlayerPauseHandler
import app.alerts.PlayerUiState
import app.alerts.PlayersTask
import app.alerts.ServerListItems
import net.torravan.dideban.viewer.data.DiscoveredLanServer
import net.torravan.dideban.viewer.data.LiveStreamDto
import org.videolan.libvlc.util.VLCVideoLayout
import app.common.makeToast
import app.player.ControlHandle
import app.player.PlayerState
import app.player.PlayersPauseHandler
import app.player.VlcPlayer
import java.lang.ref.WeakReference

// Several one-argument lambdas with up to three captured values share this class; [kind] selects which one runs.
class UnaryActionDispatcher : (Any?) -> Any? {
  @JvmField val kind: Int
  @JvmField val arg0: Any?
  @JvmField val arg1: Any?
  @JvmField val arg2: Any?

  constructor(arg0: Any?, arg1: Any?, arg2: Any?, kind: Int) {
    this.kind = kind
    this.arg0 = arg0
    this.arg1 = arg1
    this.arg2 = arg2
  }

  constructor(arg1: Any?, arg2: Any?, arg0: w1.s0_2<*>, kind: Int) {
    this.kind = kind
    this.arg1 = arg1
    this.arg2 = arg2
    this.arg0 = arg0
  }

  constructor(arg1: Any?, arg0: w1.s0_2<*>, arg2: Any?, kind: Int) {
    this.kind = kind
    this.arg1 = arg1
    this.arg0 = arg0
    this.arg2 = arg2
  }

  /**
   * Fixes kind 2 and stores set in arg2 and onToggle in arg1, the slots that branch 2 reads them
   * from.
   */
  constructor(list: List<*>, set: Set<*>, onToggle: (Any?) -> Any?) {
    this.kind = 2
    this.arg0 = list
    this.arg2 = set
    this.arg1 = onToggle
  }

  override fun invoke(p1: Any?): Any? {
    when (kind) {
      0 -> {
        val isPending = arg0 as w1.s0_2<PendingSnapshot?>
        val onSaved = arg1 as (Any?) -> Any?
        val context = arg2 as Context
        val granted = p1 as Boolean
        val waiting = isPending.value
        // The holder is cleared before either outcome, so each pending snapshot is handled once;
        // onSaved gets it only when granted is true.
        isPending.value = null
        if (granted && waiting != null) {
          onSaved(waiting)
        } else {
          // On refusal an owned bitmap is recycled here, since onSaved does not receive it; a
          // bitmap not marked owned is left as it is.
          if (waiting != null && waiting.owned) waiting.bitmap.recycle()
          makeToast(context, "برای ذخیره تصویر در گالری، اجازه دسترسی لازم است.", 0).show()
        }
        return Unit
      }

      1 -> {
        val expanded = arg0 as w1.s0_2<Boolean>
        val first = arg1 as w1.s0_2<Any?>
        val second = arg2 as w1.s0_2<Any?>
        panelFlags
        expanded.value = !expanded.value
        syncPanels(first, second)
      }

      2 -> {
        val list = arg0 as List<*>
        val selected = arg2 as Set<*>
        val onToggle = arg1 as (Any?) -> Any?
        val scope = p1 as d1.i_2
        // Kind 6 casts each item to ServerConfig and returns its id, so rows are keyed by server
        // id and every element of list must be a ServerConfig.
        val keyOf = KeyMapper(6)
        val count = list.size
        val key = ItemKeyLambda(6, keyOf, list)
        val contentType = ItemTypeLambda(3, list)
        val content = RowContentLambda(list, selected, onToggle, 0)
        scope.T(count, key, contentType, e2.b_2(-632812321, content, true))
      }

      3 -> {
        val coroutineScope = arg1 as fb.e_2
        val isOpen = arg0 as w1.s0_2<Boolean>
        val listState = arg2 as d1.z_2
        val index = p1 as Int
        // The open flag is cleared first, and then a ScrollTask for listState and index is handed
        // to ab.e0_2.r with coroutineScope.
        isOpen.value = false
        ab.e0_2.r(coroutineScope, null, 0, ScrollTask(listState, index, null, 0), 3)
      }

      4 -> {
        val id = p1 as String
        // Combines the VlcPlayer, String and LiveStreamDto stored under the same id in the three
        // captured maps into one CameraStreamEntry.
        return CameraStreamEntry(
          (arg0 as g2.v_2<String, VlcPlayer>).get(id),
          (arg1 as g2.v_2<String, String>).get(id),
          (arg2 as g2.v_2<String, LiveStreamDto>).get(id),
        )
      }

      5 -> {
        val player = arg1 as VlcPlayer
        val wasPaused = arg0 as w1.s0_2<Boolean>
        val uiState = arg2 as w1.s0_2<PlayerUiState>
        val effectScope = p1 as l5.f_2
        // wasPaused is cleared first, so this resume runs once per pause. It resumes only when
        // autoResume is on and the player is still Paused, and leaves any other state alone.
        if (wasPaused.value) {
          wasPaused.value = false
          if (uiState.value.autoResume && player.playbackState == PlayerState.Paused) {
            player.resume()
          }
        }
        // A new PlayerPauseHandler is returned on every call, whether or not a resume happened.
        return PlayerPauseHandler(effectScope, player, uiState, wasPaused)
      }

      6 -> {
        val list = arg1 as ArrayList<*>
        val onAction = arg2 as (Any?, Any?) -> Any?
        val expanded = arg0 as w1.s0_2<Boolean>
        val scope = p1 as d1.i_2
        // The header item goes in before the rows. Each row is keyed by KeyMapper(19), which
        // prefixes server, header and camera keys.
        d1.S(scope, null, ServerListItems.header, 3)
        val keyOf = KeyMapper(19)
        val count = list.size
        val key = ItemKeyLambda(28, keyOf, list)
        val contentType = ContentTypeLambda(7, list)
        val content = RowContentLambda(list, onAction, expanded, 3)
        scope.T(count, key, contentType, e2.b_2(-632812321, content, true))
      }

      7 -> {
        val coroutineScope = arg1 as fb.e_2
        val wasPaused = arg0 as w1.s0_2<Boolean>
        val players = arg2 as List<*>
        val effectScope = p1 as l5.f_2
        // As in branch 5, wasPaused is cleared before PlayersTask is handed to ab.e0_2.r, so the
        // task starts once per pause.
        if (wasPaused.value) {
          wasPaused.value = false
          ab.e0_2.r(coroutineScope, null, 0, PlayersTask(players, null, 18), 3)
        }
        return PlayersPauseHandler(effectScope, players, wasPaused)
      }

      8 -> {
        val player = arg1 as VlcPlayer
        val owner = arg2
        val video = arg0 as w1.s0_2<WeakReference<VLCVideoLayout>?>
        val videoLayout = p1 as VLCVideoLayout
        video.value = WeakReference(videoLayout)
        // The layout is always recorded in video, but it is given to the player only when the
        // player's owner is this same owner object. Both are weak references, so neither keeps the
        // layout alive.
        if (player.owner === owner) {
          player.videoLayoutRef = WeakReference(videoLayout)
        }
        return Unit
      }

      9 -> {
        val navController = arg1 as p5.e0_2
        val pairingCode = arg0 as w1.s0_2<Any?>
        val selectedServer = arg2 as w1.s0_2<Any?>
        val server = p1 as DiscoveredLanServer
        // Servers needing pairing store their pairing code and pass "pair_device" to p5.e0_2.m;
        // the rest are stored as selectedServer and pass "add_server".
        if (server.requiresPairing) {
          pairingCode.value = server.pairingCode
          p5.e0_2.m(navController, "pair_device", null, 6)
        } else {
          selectedServer.value = server
          p5.e0_2.m(navController, "add_server", null, 6)
        }
        return Unit
      }

      else -> {
        val handle = arg1 as ControlHandle
        val isVisible = arg0 as w1.s0_2<Boolean>
        val isDismissed = arg2 as w1.s0_2<Boolean>
        // An open handle is closed instead of clearing isVisible; either way isDismissed becomes
        // true.
        if (handle.isOpen) handle.close() else isVisible.value = false
        isDismissed.value = true
      }
    }
    return Unit
  }
}
