/*
 * Checks PinnedTrustManager against one device certificate. Under its matching pin, a base64
 * SHA-256 of the public key, the certificate is accepted. A pin altered in one character, or an
 * empty chain, is refused with a CertificateException.
 */
package net.torravan.dideban.viewer.data.patika

import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PinnedTrustManagerTest {
    // A device certificate made with openssl; its pin is openssl's base64 SHA-256 of the public key.
    private val pem = """
-----BEGIN CERTIFICATE-----
MIIBiDCCAS2gAwIBAgIUGgIZAYFA+j4Mj2AzJkY1MbEiJOYwCgYIKoZIzj0EAwIw
GDEWMBQGA1UEAwwNcGF0aWthLWRldmljZTAgFw0yNjEyMTYxOTA1MTNaGA8yMTI2
MTEyMjE5MDUxM1owGDEWMBQGA1UEAwwNcGF0aWthLWRldmljZTBZMBMGByqGSM49
AgEGCCqGSM49AwEHA0IABMmdLLY9RRPUntg4zXqt68AKkE4coptWofozz0j0y5go
qsXmyQKfwcuXvbFBBw20vwDzStcZB4VzkKvFdZA4HuSjUzBRMB0GA1UdDgQWBBRg
A/Y8d6xG1ipi9wfpDXNNLnQk/jAfBgNVHSMEGDAWgBRgA/Y8d6xG1ipi9wfpDXNN
LnQk/jAPBgNVHRMBAf8EBTADAQH/MAoGCCqGSM49BAMCA0kAMEYCIQC0/BdHc9W7
jhWZGZJzSjVbc4ItSlEK5quxPhHUnJ7vRwIhAOnnmyfTTyBaCKe20DJuF8No51B8
UIEYtVufKl5n3kBn
-----END CERTIFICATE-----
"""
    private val pin = "hNy9SEXw5teoctIOuO6gyOw+SOf+3HrVw1IWvpf0Y/w="
    /**
     * The JDK's X.509 factory parses the PEM text; trim drops the raw string's leading and
     * trailing newlines.
     */
    private val device = CertificateFactory.getInstance("X.509")
        .generateCertificate(pem.trim().byteInputStream()) as X509Certificate

    @Test
    fun onlyThePairedDevicesKeyIsTrusted() {
        // checkServerTrusted returns nothing, so reaching the next line means the chain was
        // accepted.
        PinnedTrustManager(pin).checkServerTrusted(arrayOf(device), "ECDHE_ECDSA")
        assertThrows(CertificateException::class.java) {
            // The pin holds one h, its first character. Replacing it gives a different hash that
            // the same key must not satisfy.
            PinnedTrustManager(pin.replace('h', 'H')).checkServerTrusted(arrayOf(device), "ECDHE_ECDSA")
        }
        assertThrows(CertificateException::class.java) {
            // An empty chain has no certificate to hash, so it is refused instead of passing.
            PinnedTrustManager(pin).checkServerTrusted(emptyArray(), "ECDHE_ECDSA")
        }
    }
}
