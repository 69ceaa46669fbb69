/*
 * Suspending extension that returns the result of the client service's getTree call.
 */
package net.torravan.dideban.viewer.data

suspend fun ServerClient.ResolveCoroutine() = api.getTree()
