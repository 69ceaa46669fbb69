// Stands for R8's w1.d_2, a merge of androidx.compose.runtime file facades (Updater, RecomposeScopeImplKt,
// SnapshotStateKt, SnapshotIntStateKt, CompositionLocalKt, EffectsKt, ComposablesKt, MonotonicFrameClockKt):
// each member hands on to the real one, composables with the caller's composer.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class)

package w1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext

@Suppress("UNCHECKED_CAST")
object d_2 {
    /** Updater.set(value, block) on the node being built. */
    @JvmStatic fun <T, V> W(value: V, block: Function2<T, V, Unit>, composer: Composer) =
        Updater<T>(composer).set(value, block)

    @JvmStatic fun a0(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    @JvmStatic fun <T> O(value: T, policy: SnapshotMutationPolicy<*>): MutableState<T> =
        mutableStateOf(value, policy as SnapshotMutationPolicy<T>)

    @JvmStatic fun N(value: Int): MutableIntState = mutableIntStateOf(value)

    @JvmStatic fun <T> G(calculation: Function0<T>, policy: SnapshotMutationPolicy<*>): State<T> =
        derivedStateOf(policy as SnapshotMutationPolicy<T>, calculation)

    @JvmStatic fun <T> X(block: Function0<T>): Flow<T> = snapshotFlow(block)

    @JvmStatic fun J(context: CoroutineContext) = context.monotonicFrameClock

    /** collectAsState() of a StateFlow, or of a Flow from [initial]; the context is always the default. */
    @JvmStatic fun x(flow: Flow<*>, initial: Any?, context: Any?, composer: Composer, changed: Int, default: Int): State<Any?> {
        // The changed and default flags are never read here, unlike the library's compiled
        // collectAsState, which uses them. The State is caught in a local from inside the block,
        // because compose returns Unit, and then read back with !!.
        var state: State<Any?>? = null
        composer.compose {
            state = if (flow is StateFlow<*>) (flow as StateFlow<Any?>).collectAsState() else (flow as Flow<Any?>).collectAsState(initial)
        }
        return state!!
    }

    @JvmStatic fun <T> S(value: T, composer: Composer): State<T> {
        var state: State<T>? = null
        composer.compose { state = rememberUpdatedState(value) }
        return state!!
    }

    @JvmStatic fun a(provided: ProvidedValue<*>, content: Any, composer: Composer, changed: Int) =
        composer.compose { CompositionLocalProvider(provided, content = content as @androidx.compose.runtime.Composable () -> Unit) }

    @JvmStatic fun j(effect: Function0<Unit>, composer: Composer) = composer.compose { SideEffect(effect) }

    @JvmStatic fun c(key1: Any?, key2: Any?, effect: Function1<*, *>, composer: Composer) = composer.compose {
        DisposableEffect(key1, key2, effect as DisposableEffectScope.() -> DisposableEffectResult)
    }

    @JvmStatic fun d(key1: Any?, effect: Function1<*, *>, composer: Composer) = composer.compose {
        DisposableEffect(key1, effect as DisposableEffectScope.() -> DisposableEffectResult)
    }

    @JvmStatic fun g(key1: Any?, key2: Any?, block: Function2<*, *, *>, composer: Composer) = composer.compose {
        LaunchedEffect(key1, key2, block as suspend CoroutineScope.() -> Unit)
    }

    @JvmStatic fun h(key1: Any?, block: Function2<*, *, *>, composer: Composer) = composer.compose {
        LaunchedEffect(key1, block as suspend CoroutineScope.() -> Unit)
    }

    /** currentCompositeKeyHash of the caller's group. */
    @JvmStatic fun I(composer: Composer): Int = composer.compoundKeyHash
    /** createCompositionCoroutineScope(EmptyCoroutineContext, composer), the scope rememberCoroutineScope keeps. */
    @JvmStatic fun B(composer: Composer): CoroutineScope =
        androidx.compose.runtime.createCompositionCoroutineScope(kotlin.coroutines.EmptyCoroutineContext, composer)
}
