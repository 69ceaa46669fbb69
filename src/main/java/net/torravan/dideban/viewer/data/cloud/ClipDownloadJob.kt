/*
 * Downloads one clip's video into target, streaming it and reporting progress. run assembles a GET
 * request from client.base and the clip id and passes the response to download. download returns a
 * SERVER failure when response.e() is false, and otherwise copies the body to disk in 64 KiB
 * chunks. An IOException in that path deletes target and returns a NETWORK failure.
 */
package net.torravan.dideban.viewer.data.cloud

import java.io.File
import java.io.IOException
import a6.*
import mc.*
import qc.g

/** دانلود استریمی ویدیوی برش به یک [File]، با گزارش پیشرفت. */
internal class ClipDownloadJob(
    private val client: CloudPortalClient,
    private val clipId: String,
    private val target: File,
    private val onProgress: (downloaded: Long, total: Long) -> Unit,
) {
    fun run(): CloudResult<Unit> {
        val builder = a6.t_2(6)
        builder.J("${client.base}/api/portal/clips/$clipId/download")
        builder.x("X-Patika-Client", client.clientLabel)
        builder.z("GET", null)
        val req = builder.n()
        try {
            qc.i_2(client.http, req).g().use { return download(it) }
        } catch (_: IOException) {
            // Removing target keeps a partly written file from being left behind.
            target.delete()
            return FailResult(FailKind.NETWORK, message = "دریافت ویدیو قطع شد؛ دوباره تلاش کنید.")
        }
    }

    /** ترجمهٔ پاسخ دانلود؛ فایل به صورت قطعه‌ای روی دیسک نوشته می‌شود و پیشرفت گزارش می‌گردد. */
    private fun download(response: mc.b0_2): CloudResult<Unit> {
        if (!response.e()) {
            // unauthorized is true only for status 401, so a caller can tell it apart from other
            // server errors.
            return FailResult(
                FailKind.SERVER,
                message = "دریافت ویدیو ممکن نشد (${response.O}).",
                unauthorized = response.O == 401,
            )
        }
        val body = response.R
        // بدون بدنه، اندازهٔ کل ‎-1‎ گزارش می‌شود
        val total = body?.e() ?: -1L
        body!!.i().N().use { input ->
            target.outputStream().use { output ->
                val buf = ByteArray(64 * 1024)
                var done = 0L
                while (true) {
                    val n = input.read(buf)
                    if (n < 0) break
                    output.write(buf, 0, n)
                    done += n
                    onProgress(done, total)
                }
            }
        }
        return OkResult(Unit)
    }
}
