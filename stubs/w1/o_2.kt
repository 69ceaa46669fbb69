// Stands for androidx.compose.runtime.Composer (R8's short name w1.o_2, ComposerImpl with the Composer interface
// merged in): the type alias and the short members that the decompiled code calls on it.
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class)

package w1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope

typealias o_2 = Composer

fun Composer.C(): Boolean = skipping
fun Composer.Q() = skipToGroupEnd()
/** end(isNode): true closes a node, false a replace group. */
fun Composer.q(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun <T> Composer.l(key: CompositionLocal<T>): T = consume(key)
fun Composer.W(key: Int) = startReplaceGroup(key)
@Suppress("DEPRECATION")
fun Composer.X(key: Int) = startReplaceableGroup(key)
fun Composer.L(): Any? = rememberedValue()
fun Composer.g0(value: Any?) = updateRememberedValue(value)
fun Composer.g(value: Any?): Boolean = changed(value)
fun Composer.i(value: Any?): Boolean = changedInstance(value)
fun Composer.e(value: Int): Boolean = changed(value)
fun Composer.f(value: Long): Boolean = changed(value)
fun Composer.h(value: Boolean): Boolean = changed(value)
fun Composer.d(value: Float): Boolean = changed(value)
val Composer.P: Int get() = compoundKeyHash
val Composer.O: Boolean get() = inserting
fun Composer.B(): Boolean = inserting
fun Composer.n(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.a0() = startReusableNode()
fun <T> Composer.m(factory: () -> T) = createNode(factory)
fun Composer.j0() = useNode()
fun Composer.s() = endNode()
fun Composer.t() = endReplaceGroup()
fun Composer.Y(key: Int): Composer = startRestartGroup(key)
fun Composer.u(): ScopeUpdateScope? = endRestartGroup()
fun Composer.S() = startDefaults()
fun Composer.A(): Boolean = defaultsInvalid
fun Composer.r() = endDefaults()
