/*
 * Walks stored servers whose connection type is "patika", fetches each one's device, and returns
 * the first server whose device lists the host among its local IPs, or null.
 */
package net.torravan.dideban.viewer.data.patika

import net.torravan.dideban.viewer.data.ServerConfig

/**
 * Find the Patika server whose device reports [host] among its local IPs.
 */
suspend fun PatikaRepository.findServerForHost(host: String): ServerConfig? {
    for (server in getStore().filter { it.connectionType == "patika" }) {
        // A server with no saved secret is skipped, and the search goes on.
        val secret = secrets.load(server.id) ?: continue
        val result =
            remote.fetchDevice(
                server.p2pServiceUrl.orEmpty(),
                server.p2pSerial.orEmpty(),
                secret.appToken,
            )
        // Failed fetches and null devices also skip to the next server, so the first match in
        // store order wins.
        val device = (if (result is RemoteSuccess) result.value as PatikaDeviceViewDto? else null) ?: continue
        if (device.localIps.orEmpty().any { it == host }) {
            return server
        }
    }
    return null
}
