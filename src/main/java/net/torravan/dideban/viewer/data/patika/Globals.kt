package net.torravan.dideban.viewer.data.patika

import java.security.SecureRandom

/** Shared by the P2P helpers: the random source for nonces and the "a.b.c.d:port" candidate pattern. */
object Globals {
    val random = SecureRandom()
    val endpointParser = Regex("^(\\d{1,3}(?:\\.\\d{1,3}){3}):(\\d{1,5})$")
}
