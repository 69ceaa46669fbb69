/*
 * One function object serves as three Compose callbacks, chosen by caseId and given the scope that
 * Compose passes to invoke: a resume-pause effect, a disposable effect that binds the camera, and
 * a lazy list builder. The five captured values are cast back to the types the chosen case
 * expects, so whoever constructs it must pass them in that case's order.
 */
package viewer.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import java.util.concurrent.ExecutorService
import kotlin.Function1
import viewer.camera.CameraBindListener
import viewer.common.StaticItems
import viewer.keys.ItemKey
import viewer.lists.IndexedContentType
import viewer.lists.ListItemContent
import viewer.messages.MessageItem

/**
 * Effect and list bodies of the live screen; [caseId] selects the body:
 * 0 = resume effect, 1 = camera disposable effect, anything else = list content.
 */
internal class LiveScreenEffects(
    private val caseId: Int,
    private val captured1: Any?,
    private val captured2: Any?,
    private val captured3: Any?,
    private val captured4: Any?,
    private val captured5: Any?,
    private val state: MutableState<*>,
) : Function1<Any?, Any?> {
    /**
     * Builds the camera case: caseId is fixed to 1, and lifecycleOwner moves into the fifth
     * captured slot while state stays last, matching the casts in case 1.
     */
    constructor(
        context: Context,
        service: ExecutorService,
        previewView: p0.k_2,
        scanner: b9.f_2,
        state: MutableState<*>,
        lifecycleOwner: LifecycleOwner,
    ) : this(1, context, service, previewView, scanner, lifecycleOwner, state)

    /**
     * scope must be the scope type that caseId implies, or the cast below throws
     * ClassCastException.
     */
    override fun invoke(scope: Any?): Any? {
        when (caseId) {
        0 -> {
            val map = captured1 as Map<*, *>
            val otherMap = captured2 as Map<*, *>
            val snapshot = captured3 as g2.v_2
            val otherSnapshot = captured4 as g2.v_2
            val thirdSnapshot = captured5 as g2.v_2
            val effectScope = scope as LifecycleResumePauseEffectScope
            @Suppress("UNCHECKED_CAST")
            (state as MutableState<Boolean>).value = true
            return ResumeEffectResult(effectScope, map, otherMap, snapshot, otherSnapshot, thirdSnapshot, state)
        }
        1 -> {
            val context = captured1 as Context
            val service = captured2 as ExecutorService
            val previewView = captured3 as p0.k_2
            val scanner = captured4 as b9.f_2
            val lifecycleOwner = captured5 as LifecycleOwner
            val effectScope = scope as DisposableEffectScope
            val sharedInstance = o0.e_2.g
            val instance = o0.e_2.g
            // initFuture is assigned exactly once inside the lock, to either the cached future or
            // a newly created one, and is used only after the lock is released.
            val initFuture: h4.l_2
            // The init future is created once and shared under the instance lock.
            synchronized(instance.a) {
                var current = instance.b
                if (current == null) {
                    val cameraX = z.s_2(context)
                    current = a.a_2.w(a0.i_2(11, instance, cameraX))
                    instance.b = current
                }
                initFuture = current
            }
            val applyContext = o0.d_2(context, 0)
            val transform = a0.d_2(applyContext, 13)
            val directExecutor = z.d_2.u()
            val providerFuture = e0.i_2.f(initFuture, v8.c_2(transform, 6), directExecutor)
            // One providerRef object is shared by the listener and the returned value, so whatever
            // one stores there the other can read.
            val providerRef = kotlin.jvm.internal.w_2()
            providerFuture.a(
                CameraBindListener(effectScope, providerRef, service, providerFuture, previewView, scanner, context, state, lifecycleOwner),
                k4.e_2.b(context),
            )
            return c1.v1_2(2, providerRef, service)
        }
    }
        val secondMessage = captured1 as MutableState<*>
        val pairedState = captured2 as MutableState<*>
        val otherPairedState = captured3 as MutableState<*>
        val itemsState: State<*> = captured4 as MutableState<*>
        val coroutineScope = captured5 as fb.e_2
        val listScope = scope as LazyListScope
        // Each message row is added only while its string is non-null, so clearing the string
        // drops the row on the next composition.
        if (state.value as String? != null) {
            listScope.item(content = e2.b_2(-1428962281, MessageItem(state, 4), true))
        }
        if (secondMessage.value as String? != null) {
            listScope.item(content = e2.b_2(1158561024, MessageItem(secondMessage, 5), true))
        }
        listScope.item(content = e2.b_2(-1942221422, StatePairItem(1, pairedState, otherPairedState), true))
        listScope.item(content = StaticItems.staticContent)
        // The list is read once, and the size, key function, content type and row content all get
        // this same instance, so they agree within one pass.
        val value = itemsState.value as List<*>
        val itemKey = ItemKey('\u0000', 16)
        val size = value.size
        val keyFunction = w0.m1_2(16, itemKey, value)
        val contentType = IndexedContentType(15, value)
        val itemContent = ListItemContent(value, coroutineScope, pairedState, secondMessage, state)
        // List rows follow the fixed items above: up to two messages, the state pair and the
        // static block. With both messages shown, the first list row is the fifth item.
        listScope.items(size, keyFunction, contentType, e2.b_2(-1091073711, itemContent, true))
        return Unit
    }
}
