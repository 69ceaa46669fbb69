/*
 * Requests analytics playback for one id through the client's api.
 */
package net.torravan.dideban.viewer.data

suspend fun ServerClient.fetchAnalyticsResult(id: String) =
    api.getAnalyticsPlayback(AnalyticsIdRequest(id))
