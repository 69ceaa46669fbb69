/*
 * Wraps a by-date listing for one id as a deferred suspend call.
 */
package net.torravan.dideban.viewer.data

internal fun ServerClient.ByDateContinuation(
    id: String,
    date: String,
) = suspend { api.listRecordings(id, date) }
