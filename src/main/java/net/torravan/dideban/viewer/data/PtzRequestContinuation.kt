/*
 * Wraps a PTZ request as a deferred suspend call to api.
 */
package net.torravan.dideban.viewer.data

internal fun ServerClient.PtzRequestContinuation(id: String, request: PtzRequestDto) =
    suspend { api.controlPtz(id, request) }
