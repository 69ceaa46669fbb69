/*
 * Holds an open socket together with its server id, HTTP response and since value.
 */
package net.torravan.dideban.viewer.data.patika

import okhttp3.Response
import java.net.Socket

internal class StreamSession(
    val client: Socket,
    val serverId: String,
    val response: Response,
    val since: Long,
)
