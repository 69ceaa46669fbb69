/*
 * An export action as a block to launch on a scope (R8 merged the app's suspend blocks into one
 * class and numbered them; kind 1, the one the exports code builds, saves an export into the
 * gallery through ExportStore.saveToGallery).
 */
package app.export

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import net.torravan.dideban.viewer.data.exports.ExportItem
import net.torravan.dideban.viewer.data.exports.ExportStore

class ViewerActions(
    private val store: ExportStore,
    private val item: ExportItem,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { store.saveToGallery(context, item) }.startCoroutineUninterceptedOrReturn(completion)
}
