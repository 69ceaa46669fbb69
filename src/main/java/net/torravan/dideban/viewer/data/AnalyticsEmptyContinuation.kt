/*
 * Asks the client's API for the analytics cameras, sending an empty request object.
 */
package net.torravan.dideban.viewer.data

suspend fun ServerClient.listAnalyticsCameras(): Any? {
    return this.api.listAnalyticsCameras(AnalyticsEmptyRequest())
}
