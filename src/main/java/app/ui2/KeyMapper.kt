/*
 * Bundles thirty one-argument functions chosen by kind. Most map an item to a key: an id, a
 * type-prefixed string or an Int. UnaryActionDispatcher wraps kinds 6 and 19 in ItemKeyLambda as
 * the key argument of scope.T. A few branches set flags on a p2.p0_2 or ob.g_2 argument and return
 * Unit, kind 27 rewrites a server store state, and the last branch looks up a ServerConfig by id.
 */
package app.ui2

import app.ui3.CameraRowKey
import app.ui3.GroupRowKey
import app.tree.ServerGroup
import app.tree.TreeGroup
import app.tree.CameraEntry
import app.tree.HeaderRow
import app.tree.ServerRow
import app.tree.TreeRow
import viewer.ui.DeviceLiveView
import viewer.ui.LiveCamera
import viewer.ui.gridPresets
import app.alerts.CameraListEntry
import app.alerts.HeaderEntry
import app.alerts.ListEntry
import app.alerts.ServerEntry
import app.ui5.ListItem
import net.torravan.dideban.viewer.data.FindServerContinuation
import net.torravan.dideban.viewer.data.SavedView
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.ServerStoreState
import net.torravan.dideban.viewer.data.exports.ExportItem
import java.util.Locale

// Several one-argument lambdas share this class; [kind] selects which one runs.
class KeyMapper(@JvmField val kind: Int) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    when (kind) {
      0 -> {
        val scope = p1 as p2.p0_2
        // Only the first call changes scope: it ORs 0x8000 into L and sets Z to 1, so later calls
        // find Z already 1 and leave L alone.
        if (scope.Z != 1) {
          scope.L = scope.L or 0x8000
          scope.Z = 1
        }
        return Unit
      }

      1 -> {
        val item = p1 as TreeGroup
        return when (item) {
          is ServerGroup -> "s:${item.server.id}"
          is GroupRowKey -> item.key
          is CameraRowKey -> "c:${item.camera.id}:${item.depth.key}"
        }
      }

      2 -> {
        val item = p1 as ExportItem
        return item.id
      }

      3 -> {
        // Example: 5 gives -5, and Int.MIN_VALUE gives itself because negation overflows.
        return -(p1 as Int)
      }

      4 -> {
        return p1 as Int
      }

      5 -> {
        return -(p1 as Int)
      }

      6 -> {
        return (p1 as ServerConfig).id
      }

      7 -> {
        val item = p1 as TreeRow
        return when (item) {
          is ServerRow -> "srv:${item.server.id}"
          is HeaderRow -> item.key
          is CameraEntry -> "cam:${item.camera.id}"
        }
      }

      8 -> {
        val item = p1 as LiveCamera
        return item.id
      }

      9 -> {
        (p1 as p2.p0_2).b(0.01f)
        return Unit
      }

      10 -> {
        val item = p1 as LiveCamera
        return item.id
      }

      11 -> {
        val item = p1 as LiveCamera
        return item.id
      }

      12 -> {
        val item = p1 as LiveCamera
        return item.id
      }

      13 -> {
        // gridPresets is read and discarded; only Unit is returned.
        gridPresets
        return Unit
      }

      14 -> {
        val item = p1 as LiveCamera
        val key = item.source.key
        // Cameras whose source key is null map to null. Otherwise Locale.ROOT makes the
        // lower-casing independent of the device language, so "CamA" gives the pair ("cama", id).
        if (key != null) {
          val lowered = key.lowercase(Locale.ROOT)
          return lowered to item.id
        }
        return null
      }

      15 -> {
        val item = p1 as DeviceLiveView
        return "device:${item.id}"
      }

      16 -> {
        val item = p1 as SavedView
        return item.id
      }

      17 -> {
        val item = p1 as LiveCamera
        return item.id
      }

      18 -> {
        return uc.l_2.I(
          v0.z_2.b(w0.d_2.o(180, 0, null, 6), 2),
          v0.z_2.c(w0.d_2.o(120, 0, null, 6), 2)
        )
      }

      19 -> {
        val item = p1 as ListEntry
        return when (item) {
          is ServerEntry -> "srv:${item.server.id}"
          is HeaderEntry -> item.key
          is CameraListEntry -> "cam:${item.server.id}:${item.camera.key}"
        }
      }

      20 -> {
        val item = p1 as ServerConfig
        return item.id
      }

      21 -> {
        return p1 as Long
      }

      22 -> {
        val item = p1 as ListItem
        return item.id
      }

      23 -> {
        val item = p1 as ServerConfig
        return item.id
      }

      24 -> return ServerRowKey()(p1)

      25 -> {
        (p1 as ob.g_2).b = true
        return Unit
      }

      26 -> {
        val builder = p1 as ob.g_2
        builder.b = true
        builder.a = true
        return Unit
      }

      27 -> {
        val item = p1 as ServerStoreState
        // Only servers whose connection type is exactly "cloud" change, to "manual"; the other
        // servers and the state's other fields are copied as they are.
        return item.copy(
          servers = item.servers.map { server ->
            if (server.connectionType == "cloud") server.copy(connectionType = "manual") else server
          }
        )
      }

      28 -> {
        val builder = p1 as ob.g_2
        builder.b = true
        builder.a = true
        builder.c = true
        return Unit
      }

      else -> {
        val id = p1 as String
        // Passes fa.j_2.L and a FindServerContinuation for id to ab.e0_2.v. A result that is null
        // or not a ServerConfig makes the cast throw.
        return ab.e0_2.v(fa.j_2.L, FindServerContinuation(id, null)) as ServerConfig
      }
    }
  }
}
