/*
 * Routes several bound two-argument function references through one Function2 whose invoke picks a
 * branch by kind, then casts the bound receiver and both arguments to the types that branch
 * expects. The secondary constructors fill in the reflective name and signature for
 * ExportViewModel and PtzController receivers. Each branch acts on state held by its receiver,
 * such as the view model's state flow, job and cache map, or a tracker's optional flag. It returns
 * Unit, a Boolean, or the PTZ call's result.
 */
package app.viewer.bindings

import androidx.lifecycle.viewModelScope
import app.alerts.ExportViewModel
import app.alerts.LoadRecordedDays
import app.context.SessionContext
import app.date.DateRange
import app.session.SessionEvent
import app.stream.ui.PtzController
import app.ui.OptionalElementTracker
import app.util.math.MathUtils
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import net.torravan.dideban.viewer.data.NetworkError
import net.torravan.dideban.viewer.data.PtzRequestDto
import java.time.LocalDate
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReference

class FunctionReferenceAdapter(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    // Selects which referenced function invoke() runs; any value above 4 is the PTZ command.
    val kind: Int,
) : FunctionReference(arity, boundReceiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
    
    /**
     * Any kind other than 2 or 3 gets the zoom name and signature, but invoke still chooses its
     * branch from kind alone.
     */
    constructor(viewModel: ExportViewModel, kind: Int) : this(
        arity = 2,
        boundReceiver = viewModel,
        owner = ExportViewModel::class.java,
        name = if (kind == 2) "setClip" else if (kind == 3) "loadCalendarMonth" else "zoom",
        signature = if (kind == 2) "setClip(DD)V" else if (kind == 3) "loadCalendarMonth(Ljava/time/LocalDate;I)V" else "zoom(DD)V",
        flags = 0,
        kind = kind
    )
    
    /**
     * Kind 5 is above 4, so invoke sends these calls to its else branch.
     */
    constructor(controller: PtzController) : this(
        arity = 2,
        boundReceiver = controller,
        owner = PtzController::class.java,
        name = "ptzCommand",
        signature = "ptzCommand(Lnet/torravan/dideban/viewer/data/PtzRequestDto;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        flags = 0,
        kind = 5
    )
    
    /**
     * If the receiver or an argument does not match the branch's expected type, the casts throw
     * ClassCastException. Numeric arguments may be any Number subtype and are converted here.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val receiver = receiver as P2pSessionCompanion
                val payload = p0 as SessionEvent
                val ctx = p1 as SessionContext
                P2pSessionCompanion.handle(receiver, payload, ctx)
            }
            1 -> {
                val receiver = receiver as ExportViewModel
                val start = (p0 as Number).toDouble()
                val end = (p1 as Number).toDouble()
                receiver.zoom(start, end)
                Unit
            }
            2 -> {
                val receiver = receiver as ExportViewModel
                val start = (p0 as Number).toDouble()
                val end = (p1 as Number).toDouble()
                // Each end is clamped on its own to 0 through 86400 seconds, so a start of -5
                // becomes 0.0 and an end of 90000 becomes 86400.0.
                receiver.state.update {
                    it.copy(clipStartSec = MathUtils.clamp(start, 0.0, 86400.0), clipEndSec = MathUtils.clamp(end, 0.0, 86400.0))
                }
            }
            3 -> {
                val receiver = receiver as ExportViewModel
                val start = p0 as LocalDate
                val months = (p1 as Number).toInt()
                val server = receiver.state.value.server
                // If there is no server, the permission is missing or the count is outside 1..31,
                // nothing changes, not even selectedRange, and the branch returns Unit.
                if (server != null && receiver.state.value.permissions.contains("PlaybackRecordings") && months in 1..31) {
                    // The cache key joins camera id, start date and count, so each camera and
                    // range has its own cached entry.
                    val rangeKey = "${receiver.cameraId}:$start:$months"
                    // The count is inclusive: a count of 7 ends six days after start.
                    val end = start.plusDays((months - 1).toLong())
                    receiver.selectedRange = DateRange(start, end)
                    val cached = receiver.pendingSelections[rangeKey]
                    if (cached != null) {
                        // A cache hit still cancels any running load, so an earlier job is not
                        // left running after the cached days are shown.
                        receiver.job?.cancel()
                        receiver.state.update { it.copy(calendarAvailableDays = cached, loading = false) }
                    } else {
                        receiver.job?.cancel()
                        // Available days are cleared and loading is set before the new job starts,
                        // and the job is stored so the next request can cancel it.
                        receiver.state.update { it.copy(calendarAvailableDays = emptySet(), loading = true) }
                        receiver.job = receiver.viewModelScope.launch(block = LoadRecordedDays(months, receiver, rangeKey, start, server, null))
                    }
                }
                Unit
            }
            4 -> {
                val receiver = receiver as OptionalElementTracker
                val desc = p0 as SerialDescriptor
                val idx = (p1 as Number).toInt()
                // The flag is true only for a required element whose descriptor is nullable. It is
                // both stored on the tracker and returned.
                val next = !desc.isElementOptional(idx) && desc.getElementDescriptor(idx).isNullable
                receiver.optional = next
                next
            }
            else -> {
                val payload = p0 as PtzRequestDto
                val continuation = p1 as Continuation<Any?>
                val receiver = receiver as PtzController
                val server = receiver.state.value.server
                // With no server, a NetworkError is returned directly and the client is never
                // called.
                if (server == null) {
                    NetworkError("\u0633\u0631\u0648\u0631 \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a.")
                } else {
                    // The continuation is passed through unchanged, so the client's return value,
                    // including a suspension marker, becomes the result of invoke.
                    receiver.ptzClient.sendPtzCommand(server, receiver.cameraId, payload, continuation)
                }
            }
        }
    }
}
