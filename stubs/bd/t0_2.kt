/* Adapter: R8 short name bd.t0_2 = retrofit2.Response, with the members the code reads. */
package bd

import okhttp3.ResponseBody

typealias t0_2<T> = retrofit2.Response<T>

/** raw(). */
val <T> t0_2<T>.a: okhttp3.Response get() = raw()

/** body(). */
val <T> t0_2<T>.b: T? get() = body()

/** errorBody(). */
val <T> t0_2<T>.c: ResponseBody? get() = errorBody()

/** ResponseBody.string(). */
fun ResponseBody.k(): String = string()
