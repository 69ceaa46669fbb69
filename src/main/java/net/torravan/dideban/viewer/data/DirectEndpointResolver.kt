/*
 * Asks the P2P service (ServerConfig.p2pServiceUrl) where the gateway with a serial can be reached
 * directly: POST {service}/api/app/v1/resolve with ResolveRequest{serial} answers with a
 * DirectEndpoint. Statuses and transport failures map onto ApiResult like ServerClient.callApi.
 */
package net.torravan.dideban.viewer.data

import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Resolves a serial to a DirectEndpoint with one blocking OkHttp call on the IO dispatcher, using
 * the one Json for the request, error and success bodies.
 */
class DirectEndpointResolver(private val json: Json) {
    private val http = OkHttpClient.Builder()
        .connectTimeout(6L, TimeUnit.SECONDS)
        .readTimeout(20L, TimeUnit.SECONDS)
        .build()

    /** Trims spaces and trailing slashes; an address without a scheme gets https. */
    fun normalizeServiceUrl(url: String): String {
        // Every trailing slash goes, so a value ending in "//" loses both; a value that already
        // has a scheme keeps it.
        val trimmed = url.trim().trimEnd('/')
        return if ("://" in trimmed) trimmed else "https://$trimmed"
    }

    suspend fun resolveEndpoint(serviceUrl: String, serial: String): ApiResult<DirectEndpoint> = withContext(Dispatchers.IO) {
        // The serial is trimmed first, so pasted whitespace never reaches the service.
        val body = json.encodeToString(ResolveRequest.serializer(), ResolveRequest(serial.trim()))
            .toRequestBody("application/json".toMediaType())
        // The address is built before the try, so a malformed service URL throws to the caller
        // instead of becoming NetworkError.
        val request = Request.Builder().url("${normalizeServiceUrl(serviceUrl)}/api/app/v1/resolve").post(body).build()
        try {
            http.newCall(request).execute().use { response ->
                val text = response.body?.string().orEmpty()
                // The error field is tried on every body; if it is undecodable or blank, the
                // message stays null and the branch below uses its fixed text.
                val message = runCatching { json.decodeFromString(ErrorDto.serializer(), text).error }
                    .getOrNull()?.takeIf { it.isNotBlank() }
                // A 2xx body that fails to decode becomes InvalidResponse; 3xx and 5xx fall to
                // ServerError.
                when (response.code) {
                    in 200 until 300 -> runCatching { OkResult(json.decodeFromString(DirectEndpoint.serializer(), text)) }
                        .getOrElse { InvalidResponse("پاسخ سرویس P2P نامعتبر بود.") }
                    401 -> UnauthorizedResult(message ?: "دسترسی به سرویس P2P رد شد.")
                    403 -> Forbidden(message ?: "دسترسی لازم را ندارید.")
                    404 -> NotFound(message ?: "دستگاهی با این سریال پیدا نشد.")
                    else -> ServerError(message ?: "سرویس P2P پاسخ نداد (کد ${response.code}).")
                }
            }
        } catch (e: IOException) {
            // Timeouts and unreachable hosts land here as IOException; other exceptions propagate.
            NetworkError("اتصال به سرویس P2P برقرار نشد.")
        }
    }
}
