/*
 * Bundles eight two-argument callbacks that each capture one value in arg0, with kind choosing the
 * branch that invoke runs. Branch 0 names a captured bitmap and passes it on. Branch 2 swaps two
 * grid slots in the view model's state, and branch 5 sends bytes through a tunnel. The rest pass
 * arg0, p1 and a w1.d_2.a0 result to a tile, card, title, grid or row function.
 */
package app.ui2

import w1.*
import android.graphics.Bitmap
import c0.ContentCard
import c0.LiveCameraTile
import c0.SectionTitle
import viewer.ui.LiveCamera
import viewer.ui.MainViewModel
import kotlinx.coroutines.flow.update
import net.torravan.dideban.viewer.data.patika.P2pTunnel
import app.player.VlcPlayer
import v8.PlayerGrid
import y6.ActionRow

// Several two-argument lambdas share this class; [kind] selects which one runs.
class BiActionDispatcher : (Any?, Any?) -> Unit {
  @JvmField val kind: Int
  @JvmField val arg0: Any?

  constructor(arg0: Any?, kind: Int) {
    this.kind = kind
    this.arg0 = arg0
  }

  constructor(arg0: Any?, unused: Int, kind: Int) {
    this.kind = kind
    this.arg0 = arg0
  }

  override fun invoke(p1: Any?, p2: Any?) {
    when (kind) {
      0 -> {
        val onCapture = arg0 as (Bitmap, String, Boolean) -> Unit
        val bitmap = p1 as Bitmap
        val cameraName = p2 as String
        val prefix = android.support.v4.media.session.a_2.F(cameraName, "dideban")
        val filename = "${prefix}_${System.currentTimeMillis()}.png"
        // Passes false as the last argument, where the frame-save branch of ActionDispatcher
        // passes true; the name is built the same way but with a different second argument to
        // a_2.F.
        onCapture(bitmap, filename, false)
      }

      1 -> {
        val camera = arg0 as LiveCamera
        val composer = p1 as w1.o_2
        LiveCameraTile(camera, composer, w1.d_2.a0(1))
      }

      2 -> {
        val live = arg0 as MainViewModel
        val firstSlot = p1 as Int
        val secondSlot = p2 as Int
        // Swaps the entries of the two slots unless an overlay is open.
        live._uiState.update { state ->
          if (state.overlay == null) {
            // update can rerun this lambda if the state changes meanwhile, so the swap works on a
            // copy and returns a new state instead of changing the old one.
            val slots = state.gridSlots.toMutableMap()
            val firstValue = slots[firstSlot]
            val secondValue = slots[secondSlot]
            // An empty side removes the key instead of storing null. Example: {1=A} swapping 1 and
            // 2 gives {2=A}; swapping a slot with itself changes nothing.
            if (secondValue == null) {
              slots.remove(firstSlot)
            } else {
              slots[firstSlot] = secondValue
            }
            if (firstValue == null) {
              slots.remove(secondSlot)
            } else {
              slots[secondSlot] = firstValue
            }
            state.copy(gridSlots = slots)
          } else {
            // With an overlay open the state is returned as it is, so the swap is dropped.
            state
          }
        }
      }

      3 -> {
        val content = arg0 as e2.b_2
        val composer = p1 as w1.o_2
        ContentCard(content, composer, w1.d_2.a0(7))
      }

      4 -> {
        val text = arg0 as String
        val composer = p1 as w1.o_2
        SectionTitle(text, composer, w1.d_2.a0(7))
      }

      5 -> {
        val tunnel = arg0 as P2pTunnel
        val data = p1 as ByteArray
        val size = p2 as Int
        // size is passed separately from data rather than taken from data.size.
        tunnel.sendFrame(3.toByte(), data, size)
      }

      6 -> {
        val players = arg0 as Array<VlcPlayer>
        val composer = p1 as w1.o_2
        // copyOf hands the grid function its own array, so later writes to the captured array
        // don't reach it.
        PlayerGrid(players.copyOf(), composer, w1.d_2.a0(1))
      }

      else -> {
        val onAction = arg0 as (Any?) -> Unit
        val composer = p1 as w1.o_2
        ActionRow(onAction, composer, w1.d_2.a0(7))
      }
    }
  }
}
