/*
 * Stands for androidx.compose.ui.input.pointer types under R8's app.prefetch names: i0_2 AwaitPointerEventScope
 * (c(pass) is awaitPointerEvent; P.h0 is R8's read of the scope's node and its bounds size, packed with the width in
 * the high 32 bits), j_2 PointerEventPass, l0_2 PointerInputScope, u_2 PointerInputChange (d is pressed, a() is
 * consume()); a PointerEvent's a is its changes. AwaitPointerEventScope lets only its own extensions suspend on it,
 * while R8's callers are plain suspend functions: onScope starts the block on the scope with the caller's
 * continuation, as their bytecode did, and c is a property holding a suspend function, as
 * Kotlin refuses any suspend call made on a value of the scope's type from outside the scope.
 */
package app.prefetch

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

typealias i0_2 = AwaitPointerEventScope
typealias j_2 = PointerEventPass
typealias l0_2 = PointerInputScope
typealias u_2 = PointerInputChange

suspend fun <T> onScope(scope: AwaitPointerEventScope, block: suspend AwaitPointerEventScope.() -> T): T =
    suspendCoroutineUninterceptedOrReturn { block.startCoroutineUninterceptedOrReturn(scope, it) }

val AwaitPointerEventScope.c: suspend (PointerEventPass) -> PointerEvent
    get() = { pass -> onScope(this) { awaitPointerEvent(pass) } }
val AwaitPointerEventScope.P: AwaitPointerEventScope get() = this
val AwaitPointerEventScope.h0: Long get() = (size.width.toLong() shl 32) or (size.height.toLong() and 0xffffffffL)
val PointerEvent.a: List<PointerInputChange> get() = changes
val PointerInputChange.d: Boolean get() = pressed
fun PointerInputChange.a() = consume()
