/*
 * Declares operations on a single socket: a boolean test, a string result, a parameterless c, and
 * d, which takes a hostname and a protocol list.
 */
package vc;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public interface m_2 {
    boolean a(SSLSocket sslSocket);

    String b(SSLSocket sslSocket) throws NoSuchMethodException;

    boolean c();

    void d(SSLSocket sslSocket, String hostname, List protocols) throws IOException, NoSuchMethodException;
}
