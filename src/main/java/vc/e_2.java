/*
 * Accepts SSL sockets whose class name passes s_2.b0 against the
 * com.google.android.gms.org.conscrypt. string. For an accepted socket it finds the
 * OpenSSLSocketImpl ancestor class and wraps it in an f_2.
 */
package vc;

import javax.net.ssl.SSLSocket;

import xa.s_2;

public final class e_2 implements k_2 {

    public e_2() {}

    @Override
    public boolean a(SSLSocket sslSocket) {
        return s_2.b0(sslSocket.getClass().getName(),
            "com.google.android.gms.org.conscrypt.", false);
    }

    @Override
    public m_2 b(SSLSocket socket) throws NoSuchMethodException {
        Class<?> sslSocketClass = socket.getClass();
        // Walk up the hierarchy to the OpenSSLSocketImpl superclass
        Class<?> current = sslSocketClass;
        // The match is by simple name only, so a class of that name in any package ends the walk.
        // Running past the root, where getSuperclass returns null, throws AssertionError.
        while (!current.getSimpleName().equals("OpenSSLSocketImpl")) {
            current = current.getSuperclass();
            if (current == null) {
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type "
                    + sslSocketClass);
            }
        }
        return new f_2(current);
    }
}
