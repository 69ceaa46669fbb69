/*
 * Value object for one server row, with equality and hashing over the server, its online flag and
 * its camera count.
 */
package app.ui3;

import app.stream.ui.StreamStrings;

import hashing.HashUtils;

import net.torravan.dideban.viewer.data.ServerConfig;

public final class ServerRow implements ApiSuccess {
    public final ServerConfig server;
    public final boolean online;
    public final int cameraCount;

    public ServerRow(int cameraCount, ServerConfig server, boolean online) {
        this.server = server;
        this.online = online;
        this.cameraCount = cameraCount;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ServerRow)) return false;
        ServerRow other = (ServerRow) obj;
        return server.equals(other.server) && online == other.online && cameraCount == other.cameraCount;
    }

    public final int hashCode() {
        // Combines the server hash times 31 with online, then cameraCount, through HashUtils, so
        // rows equal under equals hash the same. Adding Integer.hashCode(0), which is 0, leaves
        // the value unchanged.
        int hash = HashUtils.mixBoolean(server.hashCode() * 31, 31, online);
        int val = HashUtils.mixInt(cameraCount, hash, 31);
        return Integer.hashCode(0) + val;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ServerRow(server=");
        sb.append(server);
        sb.append(", online=");
        sb.append(online);
        sb.append(", cameraCount=");
        // The printed depth is always 0; no field backs it.
        return StreamStrings.appendField(sb, cameraCount, ", depth=0)");
    }
}
