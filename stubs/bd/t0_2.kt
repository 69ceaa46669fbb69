/* Stands for retrofit2.Response (R8 name bd.t0_2): a is raw(), b is body(), c is errorBody(). */
package bd

import okhttp3.ResponseBody
import retrofit2.Response

typealias t0_2<T> = Response<T>

val Response<*>.a: okhttp3.Response get() = raw()
val <T> Response<T>.b: T? get() = body()
val Response<*>.c: ResponseBody? get() = errorBody()
