/*
 * Downloads an export job's file and saves it through saveStreamToExports, which reports progress
 * through onProgress. A per-download client is built with a 10-minute setting on its builder, and
 * the token goes URL-encoded into the query string. On 401 the client logs in again and retries
 * once, and any exception becomes Result.failure.
 */
package net.torravan.dideban.viewer.data

import java.io.File
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import mc.*
import a6.*
import qc.g
import kotlin.Result

suspend fun CameraRepository.downloadExportFile(
    config: ServerConfig,
    cameraName: String,
    gregorianDate: String,
    format: String,
    onProgress: (Long, Long?) -> Unit,
    jobId: String,
): Result<File?> = try {
    val client = this.client.getConnection(config)
    val builder = client.http.a()
    builder.d(10, TimeUnit.MINUTES)
    val downloadClient = mc.w_2(builder)
    // Uses the config token, then an empty string, when the client holds no token.
    var response = downloadClient.createDownloadRequest(config, jobId, client.token ?: config.token ?: "")
    if (response.O == 401) {
        response.close()
        // retry once with a fresh token after re-login
        if (client.login() is OkResult) {
            response = downloadClient.createDownloadRequest(config, jobId, client.token ?: "")
        }
    }
    if (!response.e() || response.R == null) {
        val code = response.O
        response.close()
        throw IllegalStateException(httpErrorMessage(code))
    }
    saveStreamToExports(response, cameraName, gregorianDate, format, onProgress, null, null)
} catch (e: Exception) {
    Result.failure(e)
}

fun mc.w_2.createDownloadRequest(
    config: ServerConfig,
    jobId: String,
    token: String,
): mc.b0_2 {
    // URL-encoding keeps characters such as + or & in the token from breaking the query string.
    val encoded = URLEncoder.encode(token, "UTF-8")
    val url = "${config.baseUrl}api/gateway/v1/export/jobs/$jobId/file?token=$encoded"
    val builder = a6.t_2(6)
    builder.J(url)
    val request = builder.n()
    return qc.i_2(this, request).g()
}
