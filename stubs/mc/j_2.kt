/*
 * Stands for okhttp3.Cookie (R8 name mc.j_2): a is name, b value, c expiresAt. Its constructor is
 * private, so j_2(...) builds the same cookie through Cookie.Builder (which marks a cookie with an
 * expiry persistent).
 */
package mc

import okhttp3.Cookie

typealias j_2 = Cookie

// Generic only to keep apart from Cookie's private constructor of the same shape.
@Suppress("FINAL_UPPER_BOUND", "UNUSED_PARAMETER")
fun <S : String> j_2(
    name: S,
    value: String,
    expiresAt: Long,
    domain: String,
    path: String,
    secure: Boolean,
    httpOnly: Boolean,
    persistent: Boolean,
    hostOnly: Boolean,
): Cookie = Cookie.Builder().name(name).value(value).expiresAt(expiresAt).path(path).apply {
    if (hostOnly) hostOnlyDomain(domain) else domain(domain)
    if (secure) secure()
    if (httpOnly) httpOnly()
}.build()

val Cookie.a: String get() = name
val Cookie.b: String get() = value
val Cookie.c: Long get() = expiresAt
