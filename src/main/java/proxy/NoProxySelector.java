/*
 * Answers every proxy lookup with a list built around Proxy.NO_PROXY, which means a direct
 * connection, and ignores reports of failed connections.
 */
package proxy;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {
    public static final NoProxySelector INSTANCE = new NoProxySelector();

    @Override
    public final void connectFailed(URI uri, SocketAddress address, IOException e) {
    }

    @Override
    public final List select(URI uri) {
        // A null URI is rejected with IllegalArgumentException instead of getting a list.
        if (uri == null) {
            throw new IllegalArgumentException("uri must not be null");
        }
        return kotlin.collections.CollectionsKt.listOf(Proxy.NO_PROXY);
    }
}
