/*
 * Bundles seven two-argument callbacks in one class. A constructor stores a branch number in kind
 * and up to two captured values, and invoke casts those values and its own arguments back to the
 * types that branch expects. Branch 0 saves a player frame under a timestamped PNG name. The other
 * branches pass their captured values, p1 and a w1.d_2.a0 result to a row, card or picker
 * function. A kind paired with values of the wrong types fails with a ClassCastException only when
 * it is invoked.
 */
package app.ui2

import w1.*
import i2.k
import android.content.Context
import android.graphics.Bitmap
import c0.CameraEntryRow
import app.ui4.ValuePicker
import app.tree.CameraEntry
import app.pairing.IconLabel
import app.pairing.LabeledValue
import app.alerts.ConfirmActions
import app.ui5.EntryCard
import app.ui5.ListItem
import app.common.makeToast
import app.player.VlcPlayer

// Several two-argument lambdas share this class; [kind] selects which one runs.
class ActionDispatcher : (Any?, Any?) -> Unit {
  @JvmField val kind: Int
  @JvmField val arg0: Any?
  @JvmField val arg1: Any?

  constructor(context: Context, onSave: (Bitmap, String, Boolean) -> Unit) {
    kind = 0
    arg0 = context
    arg1 = onSave
  }

  /**
   * kind alone picks the branch, and any kind outside 0 to 5 runs the EntryCard branch.
   */
  constructor(arg0: Any?, unused: Int, kind: Int, arg1: Any?) {
    this.kind = kind
    this.arg0 = arg0
    this.arg1 = arg1
  }

  override fun invoke(p1: Any?, p2: Any?) {
    when (kind) {
      0 -> {
        val context = arg0 as Context
        val onSave = arg1 as (Bitmap, String, Boolean) -> Unit
        val player = p1 as VlcPlayer?
        val cameraName = p2 as String
        // A null player and a player that returns no frame both end at the toast, so onSave never
        // gets a missing bitmap.
        val frame = player?.captureFrame()
        if (frame == null) {
          makeToast(context, "تصویری برای ذخیره آماده نیست.", 0).show()
        } else {
          val prefix = android.support.v4.media.session.a_2.F(cameraName, "camera")
          // Example: a prefix of "front" at 1234 ms gives "front_1234.png".
          val filename = "${prefix}_${System.currentTimeMillis()}.png"
          // This path passes true as the third argument, where the capture branch of
          // BiActionDispatcher passes false.
          onSave(frame, filename, true)
        }
      }

      1 -> {
        val entry = arg0 as CameraEntry
        val onClick = arg1 as (Any?) -> Unit
        val composer = p1 as w1.o_2
        CameraEntryRow(entry, onClick, composer, w1.d_2.a0(1))
      }

      2 -> {
        val label = arg0 as String
        val value = arg1 as String
        val composer = p1 as w1.o_2
        LabeledValue(label, value, composer, w1.d_2.a0(55))
      }

      3 -> {
        val icon = arg0 as v2.f_2
        val text = arg1 as String
        val composer = p1 as w1.o_2
        IconLabel(icon, text, composer, w1.d_2.a0(49))
      }

      4 -> {
        val onChange = arg0 as (Any?) -> Unit
        val value = arg1 as i2.q_2
        val composer = p1 as w1.o_2
        ValuePicker(w1.d_2.a0(49), value, onChange, composer)
      }

      5 -> {
        val onAction = arg0 as (Any?, Any?) -> Unit
        val onDismiss = arg1 as () -> Unit
        val composer = p1 as w1.o_2
        ConfirmActions(onAction, onDismiss, composer, w1.d_2.a0(1))
      }

      else -> {
        val item = arg0 as ListItem
        val onClick = arg1 as () -> Unit
        val composer = p1 as w1.o_2
        EntryCard(item, onClick, composer, w1.d_2.a0(49))
      }
    }
  }
}
