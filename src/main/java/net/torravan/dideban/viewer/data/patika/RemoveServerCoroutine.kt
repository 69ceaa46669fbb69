/*
 * Removes a server by first asking the repository's remote side to drop it, then removing its
 * secrets entry by server id.
 */
package net.torravan.dideban.viewer.data.patika

import net.torravan.dideban.viewer.data.ServerConfig

internal class RemoveServerCoroutine(
    private val repository: PatikaRepository,
    private val server: ServerConfig,
) {

    suspend fun run() {
        // Failures of the remote removal are ignored; the local entry is dropped regardless.
        runCatching {
            repository.remote.unpair(server)
        }
        // Runs even when the remote removal threw, so the secrets entry is always removed.
        repository.secrets.remove(server.id)
    }

}
