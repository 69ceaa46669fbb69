/*
 * Only b is declared to throw NoSuchMethodException, so callers creating an m_2 must handle that
 * checked exception.
 */
package vc;

import javax.net.ssl.SSLSocket;

/**
 * Picks the sockets it handles and creates an {@link m_2} for them.
 */

public interface k_2 {
    /**
     * @return true if the sslSocket is handled by this factory
     */
    boolean a(SSLSocket sslSocket);

    m_2 b(SSLSocket sslSocket) throws NoSuchMethodException;
}
