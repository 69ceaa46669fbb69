/*
 * Runs inside repository.withServer for the given server, builds a client for the config it
 * yields, and asks it for byDate(cameraId, date) through callApi with a fixed failure message.
 */
package net.torravan.dideban.viewer.data

internal suspend fun serverRecordings(repository: CameraRepository, server: ServerConfig, cameraId: String, date: String) =
            repository.withServer(server) { config ->
                val client = repository.serverClient().clientFor(config)
                client.callApi("دریافت فهرست ضبط‌ها ناموفق بود.") { byDate(cameraId, date) }
            }
