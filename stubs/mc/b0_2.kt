/*
 * Stands for okhttp3.Response (R8 name mc.b0_2): O is code, e() isSuccessful, R body; and for the
 * ResponseBody it hands out: e() contentLength, i() source, k() string; N() is the source's
 * inputStream().
 */
package mc

import okhttp3.Response
import okhttp3.ResponseBody
import java.io.InputStream
import okio.BufferedSource

typealias b0_2 = Response

val Response.O: Int get() = code
fun Response.e(): Boolean = isSuccessful
val Response.R: ResponseBody? get() = body

fun ResponseBody.e(): Long = contentLength()
fun ResponseBody.i(): BufferedSource = source()
fun ResponseBody.k(): String = string()
fun BufferedSource.N(): InputStream = inputStream()
