/*
 * Fetches the plan list and decodes it as a JSON array of CloudPlanDto. Call failures pass through
 * unchanged, and a body that fails to decode becomes a NETWORK failure.
 */
package net.torravan.dideban.viewer.data.cloud

import kotlinx.serialization.builtins.ListSerializer

/** خواندن فهرست طرح‌ها. */
internal class FetchPlansJob(private val client: CloudPortalClient) {
    fun run(): CloudResult<List<CloudPlanDto>> =
        when (val response = client.callApi("GET", "/api/portal/plans")) {
            is FailResult -> response
            is OkResult -> runCatching {
                OkResult(
                    client.json.decodeFromString(
                        ListSerializer(CloudPlanDto.serializer()),
                        response.value.bodyAsString(),
                    ),
                )
            }.getOrElse { FailResult(FailKind.NETWORK, message = "پاسخ ابر معتبر نبود.") }
        }
}
