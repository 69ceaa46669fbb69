/*
 * The address a player opens for a live stream: the stream's URL, with the camera's user name and password put in its
 * authority (user:password@host) when it has none of its own.
 */
package app.stream

import android.net.Uri

fun buildStreamUri(url: String, username: String?, password: String?): Uri {
    val uri = Uri.parse(url)
    if (username.isNullOrEmpty() || uri.encodedUserInfo != null) return uri
    val userInfo = Uri.encode(username) + (if (password.isNullOrEmpty()) "" else ":" + Uri.encode(password))
    return uri.buildUpon().encodedAuthority(userInfo + "@" + uri.encodedAuthority).build()
}
