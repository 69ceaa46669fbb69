/*
 * Sends an analytics event query through the client's api.
 */
package net.torravan.dideban.viewer.data

suspend fun ServerClient.analyticsQuery(query: AnalyticsQueryDto) =
    api.queryAnalyticsEvents(query)
