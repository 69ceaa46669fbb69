/*
 * Runs eventDetail for the event inside withConnection, which hands the callback the config to
 * use.
 */
package net.torravan.dideban.viewer.data

/**
 * Fetches the detection video of an event from the given server.
 */
suspend fun CameraRepository.fetchEvent(server: ServerConfig, eventId: String): Any? {
    return CameraRepository.connect(this, server) { config -> eventDetail(eventId, config) }.second
}
