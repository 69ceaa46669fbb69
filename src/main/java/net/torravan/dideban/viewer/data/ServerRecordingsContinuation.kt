/*
 * Runs inside repository.withServer for the given server, builds a client for the config it
 * yields, and asks it for byDate(cameraId, date) through callApi with a fixed failure message.
 */
package net.torravan.dideban.viewer.data

internal suspend fun serverRecordings(repository: CameraRepository, server: ServerConfig, cameraId: String, date: String) =
            CameraRepository.connect(repository, server) { config ->
                val client = repository.client.getConnection(config)
                client.callApi("دریافت فهرست ضبط‌ها ناموفق بود.") { client.api.listRecordings(cameraId, date) }
            }
