/*
 * Requests analytics detail for one id through the client's api.
 */
package net.torravan.dideban.viewer.data

suspend fun ServerClient.fetchAnalyticsId(id: String) =
    api.getAnalyticsDetail(AnalyticsIdRequest(id))
