/*
 * Implements k_2 with a returning false for every socket, and b returning a fresh h_2.
 */
package vc;

import javax.net.ssl.SSLSocket;

public final class g_2 implements k_2 {

    public g_2() {}

    // Reads the platform flag but never accepts a socket.
    @Override public boolean a(SSLSocket sslSocket) {
        boolean supported = uc.e_2.d;
        return false;
    }

    @Override
    public m_2 b(SSLSocket sslSocket) {
        return new h_2();
    }
}
