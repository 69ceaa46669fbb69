/* Stands for kotlin.coroutines.intrinsics.CoroutineSingletons (R8 name ga.a_2): the suspension marker. */
package ga

object a_2 {
    @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
