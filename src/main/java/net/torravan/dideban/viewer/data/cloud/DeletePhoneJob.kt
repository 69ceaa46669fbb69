/*
 * Sends a DELETE for the given phone id and converts the response through client.toUnitResult.
 */
package net.torravan.dideban.viewer.data.cloud

/** حذف یک گوشی. */
internal class DeletePhoneJob(
    private val client: CloudPortalClient,
    private val id: String,
) {
    fun run(): CloudResult<Unit> = client.toUnitResult(
        client.callApi("DELETE", "/api/portal/phones/$id"),
    )
}
