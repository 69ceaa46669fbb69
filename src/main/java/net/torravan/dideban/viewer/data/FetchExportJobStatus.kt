/*
 * Polls the status of a server export job over HTTP and decodes the reply into an
 * ExportJobStatusDto. It returns null when no token is available or the response is not
 * successful, and because runCatching wraps everything, any thrown step also returns null.
 */
package net.torravan.dideban.viewer.data

import okhttp3.Request
import java.net.URLEncoder

public class FetchExportJobStatus(
	private val repo: CameraRepository,
	private val jobId: String,
	private val config: ServerConfig
) {
	public suspend operator fun invoke(): ExportJobStatusDto? =
		runCatching {
			val client = repo.client.getConnection(config)
			// The client's own token is preferred over the configured one. When neither exists,
			// the block returns null early and no request is sent.
			val token = client.token ?: config.token ?: return@runCatching null
			val url =
				"${config.baseUrl}api/gateway/v1/export/jobs/$jobId/status?token=" +
					URLEncoder.encode(token, "UTF-8")
			val response =
				client.http.newCall(
					Request
						.Builder()
						.url(url)
						.build()
				).execute()
			response.use {
				when {
					!it.isSuccessful -> null
					else ->
						repo.json.decodeFromString(
							ExportJobStatusDto.serializer(),
							it.body?.string().orEmpty()
						)
				}
			}
		}.getOrNull()
}
