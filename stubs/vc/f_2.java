/*
 * Stands for okhttp3.internal.platform.android.AndroidSocketAdapter (R8 name vc.f_2) as the app's
 * vc.m_2 socket adapter: a is matchesSocket, b getSelectedProtocol, c isSupported, d
 * configureTlsExtensions, each handed on to OkHttp's adapter.
 */
package vc;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

public class f_2 implements m_2 {
    private final SocketAdapter real;

    @SuppressWarnings("unchecked")
    public f_2(Class sslSocketClass) throws NoSuchMethodException {
        this(new AndroidSocketAdapter(sslSocketClass));
    }

    f_2(SocketAdapter real) {
        this.real = real;
    }

    @Override
    public boolean a(SSLSocket sslSocket) {
        return real.matchesSocket(sslSocket);
    }

    @Override
    public String b(SSLSocket sslSocket) {
        return real.getSelectedProtocol(sslSocket);
    }

    @Override
    public boolean c() {
        return real.isSupported();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void d(SSLSocket sslSocket, String hostname, List protocols) {
        real.configureTlsExtensions(sslSocket, hostname, protocols);
    }
}
