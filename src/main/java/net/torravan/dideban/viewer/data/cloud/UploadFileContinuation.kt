/*
 * Uploads a file to the cloud in chunks on the IO dispatcher. It hashes the whole file, opens an
 * upload session that supplies the upload id and chunk size, and asks which chunk indexes are
 * already stored. It then streams the file once, sends only the missing chunks and reports
 * progress after every chunk, whether skipped or sent. A final complete call yields the file's
 * URL, and a failure from start, from any chunk or from complete ends the upload with that
 * failure.
 */
package net.torravan.dideban.viewer.data.cloud

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URLEncoder
import java.security.MessageDigest

/**
 * Chunked upload: skips the chunks the cloud already reports as received, retries each chunk up to
 * four times with a growing pause, then asks the cloud to complete the upload and returns its URL.
 */
internal suspend fun CloudPortalClient.uploadFile(
        file: File,
        serial: String,
        title: String,
        channel: Int,
        fromIso: String,
        toIso: String,
        onProgress: (sent: Long, total: Long) -> Unit,
): CloudResult<String> = withContext(Dispatchers.IO) {
    val size = file.length()
    // SHA-256 of the whole file, sent with the start request.
    val sha = MessageDigest.getInstance("SHA-256").let { d ->
        file.inputStream().use { ins -> val b = ByteArray(65536); var r: Int; while (ins.read(b).also { r = it } >= 0) d.update(b, 0, r) }
        // Each byte becomes two lowercase hex digits, so the 32-byte digest gives 64 characters.
        d.digest().joinToString("") { "%02x".format(it) }
    }

    // start an upload session
    val started = when (
        val r = callApi(
            "POST", "/api/portal/uploads?serial=" + URLEncoder.encode(serial, "UTF-8"),
            json.encodeToString(UploadStartBody.serializer(), UploadStartBody(title.take(190), if (channel < 1) 1 else channel, fromIso, toIso, size, sha)),
        )
    ) {
        is FailResult -> r; is OkResult -> try { OkResult(json.decodeFromString(UploadStartDto.serializer(), r.value.bodyAsString())) } catch (e: Throwable) { FailResult(0, "پاسخ ابر معتبر نبود.", false) }
    }
    // The cast holds because the when above yields only OkResult or FailResult.
    if (started !is OkResult) return@withContext started as FailResult
    val uploadId = started.value.uploadId
    val chunkSize = started.value.chunkSize

    // which chunks the cloud already has (resume)
    val initial = when (val r = callApi("GET", "/api/portal/uploads/$uploadId")) {
        is FailResult -> r; is OkResult -> try { OkResult(json.decodeFromString(UploadStateDto.serializer(), r.value.bodyAsString())) } catch (e: Throwable) { FailResult(0, "پاسخ ابر معتبر نبود.", false) }
    }
    // A failed state query does not stop the upload: with no state, every chunk counts as missing
    // and is sent.
    val state = (initial as? OkResult)?.value
    val received = state?.receivedChunks?.toSet() ?: emptySet()

    // Ceiling division: a size of 2500 with a chunk size of 1000 gives 3 chunks, the last holding
    // 500 bytes.
    val chunks = ((size + chunkSize - 1) / chunkSize).toInt()
    file.inputStream().use { ins ->
        val buf = ByteArray(chunkSize)
        var index = 0
        while (index < chunks) {
            // Read exactly one chunk so we can skip or upload by index.
            var read = 0; var r = 0
            // A single read may return fewer bytes, so this loops; read stays below chunkSize only
            // at end of file, which makes it this chunk's true length.
            while (read < chunkSize && ins.read(buf, read, chunkSize - read).also { r = it } >= 0) read += r
            if (index !in received) {
                var result: CloudResult<CloudResponse>? = null
                for (attempt in 0 until 4) {
                    // copyOf(read) trims the buffer, so a shorter last chunk carries no leftover
                    // bytes from the previous chunk.
                    result = callApi("PUT", "/api/portal/uploads/$uploadId/chunks/$index", bytes = buf.copyOf(read))
                    if (result is OkResult) break
                    // A 401 stops retrying at once; callApi has already cleared the session by
                    // then.
                    if (result is FailResult && result.unauthorized) break
                    // Waits 1, 2, 3 and then 4 seconds after the first to fourth failed attempts.
                    Thread.sleep((1000L * (attempt + 1)))
                }
                if (result is FailResult) return@withContext result
            }
            // Progress is capped at the size: with 2500 bytes and chunks of 1000 it reports 1000,
            // 2000, 2500.
            val sent = minOf(size, (index + 1).toLong() * chunkSize)
            onProgress(sent, size)
            index++
        }
    }

    // The complete reply is decoded as a URL result and narrowed to its url string.
    when (val done = callApi("POST", "/api/portal/uploads/$uploadId/complete")) {
        is FailResult -> done; is OkResult -> try { OkResult(json.decodeFromString(net.torravan.dideban.viewer.data.cloud.CloudPortal.UrlResult.serializer(), done.value.bodyAsString())) } catch (e: Throwable) { FailResult(0, "پاسخ ابر معتبر نبود.", false) }
    }.let { if (it is OkResult) OkResult(it.value.url) else it as FailResult }
}
