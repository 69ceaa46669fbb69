/*
 * Posts the chosen plan id as an upgrade request. Any successful response counts as success: the
 * server's message is returned when the body decodes, and a fixed confirmation text otherwise.
 */
package net.torravan.dideban.viewer.data.cloud

import kotlinx.serialization.encodeToString

/** ثبت درخواست ارتقای طرح. */
internal class UpgradePlanJob(
    private val client: CloudPortalClient,
    private val planId: String,
) {
    fun run(): CloudResult<String> {
        val body = client.json.encodeToString(UpgradeBody(planId))
        return when (val response = client.callApi("POST", "/api/portal/plans/upgrade", body)) {
            is FailResult -> response
            is OkResult -> OkResult(
                runCatching { client.json.decodeFromString<MessageDto>(response.value.bodyAsString()).message }.getOrNull()
                    ?: "درخواست شما ثبت شد.",
            )
        }
    }
}
