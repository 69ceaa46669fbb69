/* Stands for okhttp3.internal.connection.RealCall (R8 name qc.i_2): i_2(client, request) is client.newCall(request), g() is execute(). */
package qc

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

typealias i_2 = Call

fun i_2(client: OkHttpClient, request: Request): Call = client.newCall(request)

fun Call.g(): Response = execute()
