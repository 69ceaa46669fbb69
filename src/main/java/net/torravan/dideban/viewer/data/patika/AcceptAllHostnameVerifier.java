/*
 * Hostname check whose verify returns true for every hostname and session, whatever kind holds;
 * the hostname and session are never read, so the result comes only from the kind switch.
 */
package net.torravan.dideban.viewer.data.patika;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

// ════════════════════════════════════════════════════════════════════════
// TLS
// ════════════════════════════════════════════════════════════════════════

/**
 * Accepts every hostname.
 */
public final class AcceptAllHostnameVerifier implements HostnameVerifier {
    public final int kind;

    public AcceptAllHostnameVerifier(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        switch (kind) {
            case 0: {
                // Reading INSTANCE makes sure CertificatePins is initialized before returning, but
                // the value plays no part in the result.
                CertificatePins pins = CertificatePins.INSTANCE;
                return true;
            }
            default: {
                return true;
            }
        }
    }
}
