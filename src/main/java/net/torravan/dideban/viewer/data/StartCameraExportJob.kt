/*
 * Starts an export as a server-side job and returns its job id, which FetchExportJobStatus can
 * then poll. Patika servers are refused up front with a failure. A 401 triggers one login and one
 * retry with the fresh token. Any other unsuccessful status becomes a failure carrying the
 * repository's message for that code. Thrown exceptions are wrapped in Result instead of
 * propagating.
 */
package net.torravan.dideban.viewer.data

import okhttp3.Request
import java.net.URLEncoder
import kotlin.Result

/**
 * ذخیرهٔ ویدئو به‌عنوان کار سرور (./export/jobs): شناسهٔ کار برمی‌گردد
 * و پیگیری با [FetchExportJobStatus] انجام می‌شود.
 */
public class StartCameraExportJob(
	private val server: ServerConfig,
	private val repo: CameraRepository,
	private val cameraId: String,
	private val gregorianDate: String,
	private val startSec: Double,
	private val endSec: Double,
	private val format: String
) {
	public suspend operator fun invoke(): Result<String?> {
		if (server.isPatika) return Result.failure(IllegalStateException("no-jobs"))
		return try {
			val client = repo.client.getConnection(server)
			var token = client.token ?: server.token.orEmpty()

			// This local helper lets the retry build the same URL with only the token changed. The
			// date and token are URL-encoded, while the numbers and format are inserted as they
			// are.
			fun request(t: String) =
				client.http.newCall(
					Request.Builder().url(
						"${server.baseUrl}api/gateway/v1/cameras/$cameraId/export/jobs" +
							"?date=${URLEncoder.encode(gregorianDate, "UTF-8")}" +
							"&start=$startSec&end=$endSec&format=$format" +
							"&token=${URLEncoder.encode(t, "UTF-8")}"
					).build()
				).execute()

			var response = request(token)
			// The first response is closed before retrying so its connection is released. If login
			// does not succeed, that closed 401 response still reaches the use block below and is
			// reported as a failure by its code.
			if (response.code == 401) {
				response.close()
				if (client.login() is OkResult) {
					token = client.token.orEmpty()
					response = request(token)
				}
			}
			response.use { r ->
				if (!r.isSuccessful) {
					Result.failure(IllegalStateException(httpErrorMessage(r.code)))
				} else {
					Result.success(
						repo.json
							.decodeFromString(
								ExportJobStartedDto.serializer(),
								r.body?.string().orEmpty()
							).jobId
					)
				}
			}
		} catch (e: Exception) {
			Result.failure(e)
		}
	}
}
