// Stands for androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl (R8's c_2 in this package), typed as its
// interface BoxWithConstraintsScope: b is its constraints, packed.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation.layout

typealias c_2 = BoxWithConstraintsScope

val BoxWithConstraintsScope.b: Long get() = constraints.value

/** The scope's maxWidth, in dp (the pairing scan panel sizes its viewfinder from it). */
fun BoxWithConstraintsScope.b(): Float = maxWidth.value
