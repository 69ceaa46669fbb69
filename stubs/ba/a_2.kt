/* Stands for kotlin.ResultKt (R8 name ba.a_2): b is createFailure, the failure a runCatching keeps. */
package ba

object a_2 {
    @JvmStatic fun b(exception: Throwable): Any = Result.failure<Any?>(exception)
}
