/*
 * Deletes a clip by id and passes the raw result through toUnitResult.
 */
package net.torravan.dideban.viewer.data.cloud

suspend fun CloudPortalClient.deleteClip(id: String): CloudResult<Unit> =
    toUnitResult(callApi("DELETE", "/api/portal/clips/$id"))
