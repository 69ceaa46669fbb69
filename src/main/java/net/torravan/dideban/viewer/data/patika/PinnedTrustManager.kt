/*
 * Implements pinned TLS trust for device connections. Only server chains are checked: the leaf
 * certificate's public-key hash from CertificatePins is compared with the stored pin, and an empty
 * chain or a mismatch fails the handshake.
 */
package net.torravan.dideban.viewer.data.patika

import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

// Trusts a server only if its first certificate matches the paired device's pin.
class PinnedTrustManager(private val pin: String) : X509TrustManager {
    /**
     * Every client chain is refused.
     */
    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        throw CertificateException("Not a server")
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        val certificate = chain?.firstOrNull() ?: throw CertificateException("No device certificate")
        if (CertificatePins.publicKeyHash(certificate) != pin) {
            throw CertificateException("Device key does not match the paired device")
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
}
