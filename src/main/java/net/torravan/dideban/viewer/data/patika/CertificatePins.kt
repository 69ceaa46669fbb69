/*
 * Exposes one stateless helper that reduces an X509 certificate to a string computed from its
 * encoded public key.
 */
package net.torravan.dideban.viewer.data.patika

import java.security.cert.X509Certificate
import x8.a
import x8.c

object CertificatePins {
    // SHA-256 digest of the certificate's encoded public key
    fun publicKeyHash(certificate: X509Certificate): String =
        x8.a_2.e(certificate.publicKey.encoded).c("SHA-256").a()
}
