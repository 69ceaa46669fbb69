/* Stands for okio.ByteString and its Companion (R8 name x8.a_2): e(bytes) is bytes.toByteString(), c(algorithm) the digest, a() base64. */
package x8

import java.security.MessageDigest
import okio.ByteString
import okio.ByteString.Companion.toByteString

object a_2 {
    @JvmStatic fun e(bytes: ByteArray): ByteString = bytes.toByteString()
}

fun ByteString.c(algorithm: String): ByteString = MessageDigest.getInstance(algorithm).digest(toByteArray()).toByteString()

fun ByteString.a(): String = base64()
