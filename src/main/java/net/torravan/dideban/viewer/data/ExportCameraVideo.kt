/*
 * Downloads the recorded video of one camera over a time range and saves it to the exports through
 * the repository, reporting progress through onProgress. Patika servers are handed entirely to
 * exportClip. Other servers get a longer-timeout copy of the HTTP client and the export
 * request, with one retry after a fresh login on a 401. The still-open response is then passed to
 * saveStreamToExports. Errors come back as Result failures rather than exceptions.
 */
package net.torravan.dideban.viewer.data

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlin.Result

/**
 * دانلود ویدئوی ضبط‌شدهٔ یک بازه برای یک دوربین و ذخیره در خروجی‌ها.
 */
public class ExportCameraVideo(
	private val server: ServerConfig,
	private val repo: CameraRepository,
	private val cameraId: String,
	private val cameraName: String,
	private val gregorianDate: String,
	private val startSec: Double,
	private val endSec: Double,
	private val onProgress: (Long, Long?) -> Unit,
	private val format: String
) {
	@Suppress("LongMethod")
	public suspend operator fun invoke(): Result<File> {
		if (server.isPatika) {
			return repo.exportClip(
				server,
				cameraId,
				cameraName,
				gregorianDate,
				startSec,
				endSec,
				onProgress
			)
		}
		try {
			// The client copy made below with newBuilder shares this client's settings. Only that
			// copy gets the longer call timeout, so other calls keep their own timeouts.
			val client = repo.client.getConnection(server)
			// مهلت ۱۰ دقیقه برای درخواست دانلود.
			val w =
				client.http.newBuilder().callTimeout(
					10,
					TimeUnit.MINUTES
				).build()
			var token = client.token ?: server.token.orEmpty()
			fun request(t: String): Response =
				requestCameraExportDownload(w, server, cameraId, gregorianDate, startSec, endSec, format, t)

			var response = request(token)
			if (response.code == 401) {
				// ۴۰۱→ درخواست توکن تازه→ یک‌بار تکرار→
				response.close()
				if (client.login() is OkResult) {
					token = client.token.orEmpty()
					response = request(token)
				}
			}
			// A successful status with no body also counts as a failure. The response is closed
			// here because it will never reach saveStreamToExports.
			if (!response.isSuccessful || response.body == null) {
				val code = response.code
				response.close()
				return Result.failure(IllegalStateException(httpErrorMessage(code)))
			}
			return repo.saveStreamToExports(
				response,
				cameraName,
				gregorianDate,
				format,
				onProgress,
				startSec,
				endSec
			)
		} catch (e: Exception) {
			return Result.failure(e)
		}
	}

	private companion object {
		/**
		 * Builds the export URL with the date and token URL-encoded. The start and end values are
		 * Doubles, so they appear in Kotlin's string form, for example 30.0 rather than 30.
		 */
		fun requestCameraExportDownload(
			w: OkHttpClient,
			server: ServerConfig,
			cameraId: String,
			gregorianDate: String,
			startSec: Double,
			endSec: Double,
			format: String,
			token: String
		): Response = w.newCall(
			Request
				.Builder()
				.url(
					"${server.baseUrl}api/gateway/v1/cameras/$cameraId/export" +
						"?date=${URLEncoder.encode(gregorianDate, "UTF-8")}" +
						"&start=$startSec&end=$endSec&format=$format" +
						"&token=${URLEncoder.encode(token, "UTF-8")}"
				).build()
		).execute()
	}
}
