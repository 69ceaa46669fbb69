/* Adapter: R8 short name mc.b0_2 = okhttp3.Response, with the members the code calls. */
package mc

typealias b0_2 = okhttp3.Response

/** code. */
val b0_2.O: Int get() = code

/** isSuccessful. */
fun b0_2.e(): Boolean = isSuccessful
