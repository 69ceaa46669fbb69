/*
 * Caches camera stills in memory and as JPEG files on disk, keyed per server and camera.
 * fetchStill measures the age of any cached copy and serves it if fresh. Otherwise it downloads
 * through the shared RequestLimiter with retries, downsamples the image, and stores it in both
 * layers. getCachedBitmap is both the plain read path and the last-resort fallback, and setDir
 * must run before anything reaches disk.
 */
package net.torravan.dideban.viewer.data

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.delay
import java.io.File
import java.io.FileOutputStream

/**
 * کش سه‌لایهٔ عکس ثابتِ دوربین‌ها.
 *
 *  1. حافظهٔ داخلی (LRU)
 *  2. دیسک (پوشهٔ `stills` که با [setDir] تعیین می‌شود)
 *  3. شبکه — حداکثر سه تلاش، با تعداد درخواست هم‌زمانِ محدود
 *
 * عکس‌ها هنگام رمزگشایی با نمونه‌گیری تا نزدیکِ عرض [MAX_WIDTH] کوچک می‌شوند.
 */
object StillCache {
    /** پوشهٔ عکس‌ها روی دیسک؛ تا پیش از [setDir] خالی است. */
    private var dir: File? = null
    private val memory = ThumbnailCache(120)
    /** محدودکنندهٔ درخواست‌های هم‌زمانِ شبکه. */
    private val gate = RequestLimiter()
    /** عکس‌هایی که کمتر از ۲۰ ثانیهٔ گذشته گرفته شده‌اند، از کش برگردانده می‌شوند. */
    private const val FRESH_MS = 20_000L
    private const val PARALLEL  = 4
    private const val MAX_WIDTH = 480  // عرضِ هدف برای کوچک‌سازی عکس هنگام رمزگشایی (px)

    /**
     * Files go in a stills subfolder; until this runs, only the memory layer is used and nothing
     * is written.
     */
    fun setDir(dir: File) {
        val d = File(dir, "stills")
        d.mkdirs()
        this.dir = d
    }

    /** کلید کش: شناسهٔ سرور + شناسهٔ دوربین (دوربین‌های هم‌نام در سرورهای مختلف تداخل نداشته باشند). */
    fun cacheKey(server: ServerConfig, cameraId: String): String {
        val serverId = server.id
        // Keeps only letters, digits and '-', so server id s1 and camera "cam 1/a" give the key
        // s1_cam1a.
        val safeCam  = cameraId.filter { it.isLetterOrDigit() || it == '-' }
        return "${serverId}_$safeCam"
    }

    /**
     * گرفتن bitmap از کش (حافظهٔ داخلی → دیسک). در‌نهایت null.
     */
    fun getCachedBitmap(server: ServerConfig, cameraId: String): Bitmap? {
        val key = cacheKey(server, cameraId)
        memory.get(key)?.let { return it.bitmap }
        val dir = this.dir ?: return null
        val file = File(dir, "$key.jpg")
        if (!file.exists()) return null
        // A decode that throws or returns null yields null. A disk hit is stored in memory with
        // the file's modification time, so later age checks still measure from the download.
        return runCatching { BitmapFactory.decodeFile(file.absolutePath) }.getOrNull()?.also {
            memory.put(key, CachedBitmap(it, file.lastModified()))
        }
    }

    /**
     * کش‌شده یا جدید. اگر کش تازه باشد (زیر FRESH_MS) فوراً همان را می‌دهد؛
     * وگرنه از شبکه می‌گیرد، ذخیره می‌کند و برمی‌گرداند. اگر همهٔ تلاش‌ها
     * ناموفق باشند، کش (حتی منقضی) برگردانده می‌شود؛ null = عکسی در دست نیست.
     */
    suspend fun fetchStill(
        server: ServerConfig,
        cameraId: String,
    ): Bitmap? {
        val key = cacheKey(server, cameraId)
        // Age comes from the memory entry when present, otherwise from the file's modification
        // time; null means nothing is cached.
        val age = memory.get(key)?.at ?: (dir
            ?.let { File(it, "$key.jpg") }
            ?.takeIf(File::exists)
            ?.lastModified())
        val notExpired = age != null && System.currentTimeMillis() - age < FRESH_MS
        if (notExpired) {
            return getCachedBitmap(server, cameraId)
        }
        // شبکه: تا سه تلاش، با تأخیری که پس از هر شکست دو برابر می‌شود.
        var delayMs = 1_200L
        repeat(3) { _ ->
            val reply = gate.withPermit {
                SnapshotJpegCoroutine(server, cameraId)
            }
            val bmp: Bitmap? = if (reply != null) {
                // خواندن ابعاد عکس.
                val opts = BitmapFactory.Options()
                opts.inJustDecodeBounds = true
                BitmapFactory.decodeByteArray(reply, 0, reply.size, opts)
                // ضریب نمونه‌گیری تا وقتی دو برابر می‌شود که عرض از MAX_WIDTH کمتر نشود.
                var sample: Int = 1
                // Doubles while the halved width is still at least MAX_WIDTH. A 1920 px image
                // gives sample 4 (480 px) and a 1280 px image gives 2 (640 px). If bounds decoding
                // fails, outWidth is -1 and sample stays 1.
                while (opts.outWidth / (sample * 2) >= MAX_WIDTH) {
                    sample *= 2
                }
                // رمزگشایی با اندازهٔ کوچک‌شده.
                val smaller = BitmapFactory.Options()
                smaller.inSampleSize = sample
                BitmapFactory.decodeByteArray(reply, 0, reply.size, smaller)
            } else null
            if (reply != null && bmp != null) {
                memory.put(key, CachedBitmap(bmp, System.currentTimeMillis()))
                // A failed disk write is ignored; the bitmap is still returned and kept in memory.
                dir?.let { dir ->
                    runCatching {
                        FileOutputStream(File(dir, "$key.jpg")).use { it.write(reply) }
                    }
                }
                return bmp
            }
            // Waits 1200, 2400 and then 4800 ms, including a wait after the last failure before
            // falling back.
            delay(delayMs)
            delayMs *= 2
        }
        // پس از شکست همهٔ تلاش‌ها، کش حتی اگر منقضی باشد.
        return getCachedBitmap(server, cameraId)
    }
}
