/*
 * Accepts a socket only when uc.h_2.d is true and Conscrypt.isConscrypt confirms it. It then
 * supplies a new j_2.
 */
package vc;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class i_2 implements k_2 {

    public i_2() {}

    @Override
    public boolean a(SSLSocket sslSocket) {
        return uc.h_2.d && Conscrypt.isConscrypt(sslSocket);
    }

    @Override
    public m_2 b(SSLSocket sslSocket) {
        return new j_2();
    }
}
