/*
 * Sends a DELETE for the given session id and converts the response through client.toUnitResult.
 */
package net.torravan.dideban.viewer.data.cloud

/** حذف یک نشست. */
internal class DeleteSessionJob(
    private val client: CloudPortalClient,
    private val id: String,
) {
    fun run(): CloudResult<Unit> = client.toUnitResult(
        client.callApi("DELETE", "/api/portal/sessions/$id"),
    )
}
