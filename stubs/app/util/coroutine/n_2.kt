/*
 * Stands for kotlin.Result boxed by its box-impl (R8 name app.util.coroutine.n_2), which Java can't
 * name: box(value) hands back Result.success(value) as the boxed object.
 */
package app.util.coroutine

object n_2 {
    @JvmStatic fun box(value: Any?): Any = Result.success(value)
}
