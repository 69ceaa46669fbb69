/*
 * Fetches the portal's devices and decodes them into CloudDeviceDto objects.
 */
package net.torravan.dideban.viewer.data.cloud

import kotlinx.serialization.builtins.ListSerializer

suspend fun CloudPortalClient.deviceList(): CloudResult<List<CloudDeviceDto>> {
    val r = callApi("GET", "/api/portal/devices")
    return when (r) {
        is FailResult -> r
        is OkResult -> try {
            OkResult(
                json.decodeFromString(
                    ListSerializer(CloudDeviceDto.serializer()), r.value.bodyAsString()
                )
            )
        } catch (_: Throwable) {
            // A malformed body is reported as a failure with a user-facing message, not thrown.
            FailResult(
                0, "پاسخ ابر معتبر نبود.", false
            )
        }
    }
}
