/*
 * Trust manager that stores a pin instead of rejecting unknown chains: a successful
 * checkServerTrusted leaves the pin readable through getPin. The pin stays null until a server
 * check succeeds, and each later check overwrites it.
 */
package net.torravan.dideban.viewer.data.patika;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Accepts any server chain and records the pin of its first certificate; a chain without certificates and
 * every client certificate are refused. */
public final class PinningTrustManager implements X509TrustManager {
    /**
     * Volatile so a pin written on the handshake thread is visible to any other thread calling
     * getPin.
     */
    private volatile String pin;

    @Nullable
    public final String getPin() {
        return this.pin;
    }

    @Override
    public final void checkClientTrusted(@NotNull X509Certificate[] x509CertificateArr, @NotNull String str) throws CertificateException {
        // Thrown for every client chain and auth type, without looking at either.
        throw new CertificateException("Not a server");
    }

    @Override
    public final void checkServerTrusted(@Nullable X509Certificate[] x509CertificateArr, @NotNull String str) throws CertificateException {
        CertificatePins certificatePins = CertificatePins.INSTANCE;
        // A null array also leads to the "No device certificate" exception, since the certificate
        // stays null.
        X509Certificate x509Certificate = x509CertificateArr != null ? (X509Certificate) ca.k_2.L0(x509CertificateArr) : null;
        if (x509Certificate != null) {
            // The authType argument is never read; only the certificate decides the stored pin.
            this.pin = certificatePins.publicKeyHash(x509Certificate);
        } else {
            throw new CertificateException("No device certificate");
        }
    }

    @Override
    @NotNull
    public final X509Certificate[] getAcceptedIssuers() {
        // An empty issuer list names no certificate authorities to the peer.
        return new X509Certificate[0];
    }
}
