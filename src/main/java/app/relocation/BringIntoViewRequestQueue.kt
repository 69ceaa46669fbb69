/*
 * Keeps BringIntoViewRequestNode entries in requests, and processRequests passes each of the first
 * N entries, together with the scope, to K.
 */
package app.relocation

import app.viewer.K

internal class BringIntoViewRequestQueue {

    @JvmField
    val requests =
        y1.d_2(arrayOfNulls<BringIntoViewRequestNode>(16))

    suspend fun processRequests(scope: o2.d_2) {
        val size = requests.N
        val content = requests.L
        for (i in 0 until size) {
            val item = content[i] as BringIntoViewRequestNode
            K(item, scope)
        }
    }
}
