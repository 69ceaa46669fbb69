/*
 * Routes several bound two-argument function references through one Function2 whose invoke picks a
 * branch by kind, then casts the bound receiver and both arguments to the types that branch
 * expects. The secondary constructors fill in the reflective name and signature for
 * ExportViewModel and PtzController receivers. Each branch calls its receiver, such as the view
 * model's zoomTo, setClip and loadCalendarMonth, or acts on a tracker's optional flag. It returns
 * Unit, a Boolean, or the PTZ call's result.
 */
package app.viewer.bindings

import app.alerts.ExportViewModel
import app.context.SessionContext
import app.session.SessionEvent
import app.stream.ui.PtzController
import app.ui.OptionalElementTracker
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
        name = if (kind == 2) "setClip" else if (kind == 3) "loadCalendarMonth" else "zoomTo",
        signature = if (kind == 2) "setClip(DD)V" else if (kind == 3) "loadCalendarMonth(Ljava/time/LocalDate;I)V" else "zoomTo(DD)V",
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
                receiver.zoomTo(start, end)
                Unit
            }
            2 -> {
                val receiver = receiver as ExportViewModel
                receiver.setClip((p0 as Number).toDouble(), (p1 as Number).toDouble())
            }
            3 -> {
                val receiver = receiver as ExportViewModel
                receiver.loadCalendarMonth(p0 as LocalDate, (p1 as Number).toInt())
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
