/*
 * Packs a dozen small UI callbacks into one Function1, with the tag choosing the branch. The two
 * constructor values are context captured at creation, and the invoke argument is the event or
 * input. Each branch casts first, second and p1 to the types it expects, so a dispatcher built
 * with a tag and mismatched values fails with a ClassCastException only when invoked. Most
 * branches write to a Compose MutableState or update a view model's uiState flow and return Unit.
 * Tags 9 and 10 return a computed value instead.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
package app.ui2

import w1.*
import i2.k
import n2.a
import j2.a
import j2.b
import o3.c
import d1.T
import p5.m
import android.content.Context
import androidx.compose.runtime.MutableState
import app.alerts.ExportStage
import app.alerts.ExportViewModel
import app.alerts.PlaybackUiState
import app.tree.ListActionLambda
import app.tree.ViewerListContent
import app.ui5.CameraListViewModel
import kotlinx.coroutines.flow.update
import net.torravan.dideban.viewer.data.ExportProgress
import net.torravan.dideban.viewer.data.exports.ExportItem
import net.torravan.dideban.viewer.data.patika.PatikaCodes
import net.torravan.dideban.viewer.data.patika.PatikaRepository
import viewer.ui.DeviceViewPlayback
import viewer.ui.KeySelectionState

/** Runs one of several single-argument callbacks, chosen by [tag], over the two captured values. */
class ActionDispatcher2(
    val tag: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * Any tag outside 0 to 10 falls through to the last branch, so the tag alone must agree with
     * the captured types.
     */
    override fun invoke(p1: Any?): Any? {
        when (tag) {
            0 -> {
                val callback = first as j2.c_2?
                val host = second as j2.g_2
                val state = p1 as n2.q_2
                // A null callback makes this branch do nothing. Otherwise the boolean from
                // state.a() picks which of the two handler methods receives host.
                if (callback != null) {
                    val enabled = state.a()
                    val handler = callback as j2.a_2
                    if (enabled) handler.b(host) else handler.a(host)
                }
                return Unit
            }
            1 -> {
                val client = first as fb.e_2
                val ctx = second as Context
                val snap = p1 as PendingSnapshot
                ab.e0_2.r(client, null, 0, SnapshotTask(snap, ctx, null, 0), 3)
                return Unit
            }
            2 -> {
                val label = first as String
                val selected = second as MutableState<Boolean>
                val semantics = p1 as o3.i_2
                o3.s_2.d(semantics, sb.m_2.b(label))
                o3.s_2.f(semantics, 0)
                semantics.c(o3.h_2.b, o3.a_2(null, StateToggleAction(selected, 0)))
                return Unit
            }
            3 -> {
                val controller = first as tb.o_2
                val bus = second as () -> Any?
                val e = p1 as o2.c_2
                // When controller.c() is true, only controller.d() runs and bus is not called.
                if (controller.c()) controller.d() else bus()
                return Unit
            }
            4 -> {
                val selection = first as KeySelectionState
                val resolver = second as g2.v_2<Any?, Any?>
                val viewer = p1 as d1.i_2
                val entries = selection.keys
                val keyMapper = KeyMapper(10)
                viewer.T(
                    entries.size,
                    bb.d_2(11, keyMapper, entries),
                    ListActionLambda(1, entries),
                    e2.b_2(-632812321, ViewerListContent(entries, resolver, selection, 1), true),
                )
                return Unit
            }
            5 -> {
                val player = first as DeviceViewPlayback?
                val page = second as MutableState<Int>
                val index = p1 as Int
                // The index is stored only while no player is attached. With a player present, the
                // page change is dropped here.
                if (player == null) page.value = index
                return Unit
            }
            6 -> {
                val fields = first as ExportViewModel
                val text = second as MutableState<PlaybackUiState>
                // The view span is read from the state at call time rather than captured, so the
                // latest span is always used.
                fields.setRange(p1 as Double, text.value.viewSpanSec)
                return Unit
            }
            7 -> {
                val payload = first as Long?
                val viewStates = second as ExportViewModel
                val patch = p1 as ExportProgress
                // The reported total wins over the expected size captured earlier.
                val limit = patch.total ?: payload
                // With no reported total, the captured expected size serves as the limit, and the
                // ratio is capped at 0.99. For example, 600 bytes against an expected 500 gives
                // 1.2, which is shown as 0.99. With a reported total, the cap is 1.0. If neither
                // size is known, percent is null and the previous progress is kept.
                val percent = if (limit != null) {
                    (patch.bytes.toDouble() / limit).toFloat()
                        .coerceIn(0.0f, if (patch.total == null) 0.99f else 1.0f)
                } else {
                    null
                }
                // MutableStateFlow.update may rerun this copy lambda if the state changes
                // concurrently, so the lambda only builds a new value from current.
                viewStates.uiState.update { current ->
                    current.copy(
                        exportStage = ExportStage.Downloading,
                        exportProgress = percent ?: current.exportProgress,
                        exportBytesDownloaded = patch.bytes,
                        exportBytesTotal = patch.total,
                    )
                }
                return Unit
            }
            8 -> {
                val source = first as CameraListViewModel
                val prefs = second as MutableState<String?>
                val inlineError = p1 as String
                // The pending value is cleared before the error is published to the view model.
                prefs.value = null
                source.uiState.update { current -> current.copy(error = inlineError) }
                return Unit
            }
            9 -> {
                val step = first as ExportItem
                val scope = second as String
                val callback = p1 as List<ExportItem>
                // Returns a new list in the original order. Every entry whose id equals step.id
                // gets the new fileName, and if none matches the entries come back unchanged.
                return callback.map { entry ->
                    if (entry.id == step.id) entry.copy(fileName = scope) else entry
                }
            }
            10 -> {
                val client = first as KeyMapper
                val peer = second as PatikaRepository
                val payload = p1 as String
                return PatikaRepository.resolvePayload(client, peer, payload)
            }
            else -> {
                val encryptedPayload = first as p5.e0_2
                val decodedPayload = second as MutableState<String>
                val updatedInput = p1 as String
                // The raw input is stored on every change. The destination is then chosen by
                // whether PatikaCodes.parseLink accepts it: a non-null result leads to
                // pair_device, anything else to add_server.
                decodedPayload.value = updatedInput
                val destination = if (PatikaCodes.parseLink(updatedInput) != null) "pair_device" else "add_server"
                p5.e0_2.m(encryptedPayload, destination, null, 6)
                return Unit
            }
        }
    }
}
