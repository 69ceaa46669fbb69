/*
 * Formats numbers, durations and byte sizes in the active LanguageManager language, passing every
 * numeric output through localizeDigits so the digit script follows it. It also caches one
 * preference value and converts between Gregorian and Jalali dates with integer day counts.
 */
package app.common

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import java.time.LocalDate

/**
 * Shared Persian/Arabic formatting helpers used across all screens.
 * English users keep the original Arabic numerals.
 */
object PersianFormatter {
    /** Context used for reading SharedPreferences. */
    var appContext: Context? = null

    /**
     * Null until readLastWatched first runs; after that even an empty result is returned without
     * reading preferences again.
     */
    @Volatile internal var _lastWatched: String? = null

    /** Digit mapping arrays for converting ASCII digits (0-9) to other scripts. */
    val DIGITS_FA = charArrayOf(
        '\u06F0', '\u06F1', '\u06F2', '\u06F3', '\u06F4', '\u06F5', '\u06F6', '\u06F7',
        '\u06F8', '\u06F9'
    )
    val DIGITS_AR = charArrayOf(
        '\u0660', '\u0661', '\u0662', '\u0663', '\u0664', '\u0665', '\u0666', '\u0667',
        '\u0668', '\u0669'
    )

    /** Returns the cached last-watched value, reading it from SharedPreferences once. */
    fun readLastWatched(): String {
        _lastWatched?.let { return it }
        val ctx = appContext
        val result = runCatching {
            ctx?.getSharedPreferences("patika_tv", 0)?.getString("last", "")
        }.getOrElse { "" } ?: ""
        _lastWatched = result
        return result
    }

    /** Format a number in the current language with localized 0-9 digits. */
    fun formatNumber(n: Int): String = n.toString().localizeDigits()

    /** Localize digits within an already-formatted string. No-op for English. */
    fun String.localizeDigits(): String {
        val lang = LanguageManager.getLanguage()
        return buildString {
            this@localizeDigits.forEach { c ->
                val idx = when {
                    // Each of the three digit scripts is reduced to its 0-9 index first, so text
                    // already in one script converts to another.
                    c in '0'..'9'              -> c - '0'
                    c in '\u06F0'..'\u06F9'     -> c - '\u06F0'
                    c in '\u0660'..'\u0669'     -> c - '\u0660'
                    else                        -> -1
                }
                append(
                    when {
                        idx < 0                                -> c
                        lang == AppLanguage.En                 -> '0' + idx
                        lang == AppLanguage.Fa                 -> DIGITS_FA[idx]
                        lang == AppLanguage.Ar                 -> DIGITS_AR[idx]
                        else                                   -> c
                    }
                )
            }
        }
    }

    /** Format seconds into "HH:MM:SS" with localized digits. */
    fun formatDuration(seconds: Double): String {
        // Negative input clamps to 0 and at most a day is kept, so hours never exceed 24; 3725.9
        // gives 01:02:05.
        val total = seconds.coerceIn(0.0, 86400.0).toInt()
        val h = total / 3600
        val m = (total % 3600) / 60
        val s = total % 60
        // String.format uses the default Locale, which setLanguage changes, so its digits may
        // already be non-ASCII; localizeDigits maps any of them.
        return String.format("%02d:%02d:%02d", h, m, s).localizeDigits()
    }

    /**
     * Formats a byte count into a human-readable string.
     */
    fun formatBytes(bytes: Long): String {
        val units = listOf(
            "\u0628\u0627\u06cc\u062a".wrapLtr, "\u06a9\u06cc\u0644\u0648\u0628\u0627\u06cc\u062a".wrapLtr,
            "\u0645\u06af\u0627\u0628\u0627\u06cc\u062a".wrapLtr,
            "\u06af\u06cc\u06af\u0627\u0628\u0627\u06cc\u062a".wrapLtr, "\u062a\u0631\u0627\u0628\u0627\u06cc\u062a".wrapLtr
        )
        if (bytes <= 0) return "0".localizeDigits() + " ${units[0]}"
        var value = bytes.toDouble()
        var idx = 0
        // Divides by 1024 until the value is below 1024 or the last unit is reached; 1536 becomes
        // 1.5 in the second unit.
        while (value >= 1024.0 && idx < units.lastIndex) { value /= 1024.0; idx++ }
        val formatted = if (idx == 0) "%.0f".format(value) else "%.1f".format(value)
        return "${formatted.localizeDigits()} ${units[idx]}"
    }

    /** The text as a left-to-right isolate (LRI … PDI), so it keeps its order inside RTL text. */
    val String.wrapLtr: String get() = "\u2066$this\u2069"

    /** Remembers the shared picture-in-picture state. */
    @Composable fun rememberPipState(): androidx.compose.runtime.State<Boolean> =
        remember { PipState.pipActive }

    /** Create a Toast whose message is passed through [wrapLtr]. */
    fun makeToast(context: Context, message: CharSequence, duration: Int): Toast =
        Toast.makeText(context, message.toString().wrapLtr, duration)

    // ── Gregorian → Jalali (Solar Hijri) conversion ──────────────────────────
    fun gregorianToJalali(date: LocalDate): JalaliDate {
        val gy = date.year
        val gm = date.monthValue
        val gd = date.dayOfMonth

        val gDY = intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)
        val gf = if (gm > 2) gy + 1 else gy
        // Turns the date into one day count; gDY holds the days before each month in a common
        // year.
        var days = 355666 +
                365 * gy +
                ((gf + 3) / 4) -
                ((gf + 99) / 100) +
                ((gf + 399) / 400) +
                gd + gDY[gm - 1]

        // Removes 33-year cycles of 12053 days, then 4-year blocks of 1461; 2024-03-20 gives
        // 1094997, so 90 cycles (jY 1375, remainder 10227), then exactly 7 blocks (jY 1403,
        // remainder 0).
        var jY = -1595 + 33 * (days / 12053)
        days %= 12053
        jY += 4 * (days / 1461)
        days %= 1461
        if (days > 365) {
            jY += (days - 1) / 365
            days = (days - 1) % 365
        }
        val jM: Int
        val jD: Int
        // The first six months have 31 days, 186 in all, and the rest 30; remainder 0 is
        // 1403-01-01.
        if (days < 186) {
            jM = 1 + days / 31
            jD = 1 + days % 31
        } else {
            jM = 7 + (days - 186) / 30
            jD = 1 + (days - 186) % 30
        }
        return JalaliDate(jY, jM, jD)
    }

    // ── Jalali → Gregorian conversion ────────────────────────────────────────
    fun jalaliToGregorian(date: JalaliDate): LocalDate {
        val jy = date.year - 979
        val jm = date.month - 1
        val jd = date.day - 1

        // Counts 8 leap days per 33-year cycle plus those of the partial cycle; 1403-01-01 gives
        // jy 424 and 154863 days.
        var jDayNo = 365 * jy + (jy / 33) * 8 + (jy % 33 + 3) / 4
        for (i in 0..<jm) jDayNo += if (i < 6) 31 else 30
        jDayNo += jd

        // Moves to a Gregorian-based count: 154942, one 400-year cycle of 146097 days (gY 2000)
        // with 8845 left.
        var gDayNo = jDayNo + 79

        var gY = 1600 + 400 * (gDayNo / 146097)
        gDayNo %= 146097
        var leap = true

        if (gDayNo >= 36525) {
            gDayNo--
            gY += 100 * (gDayNo / 36524)
            gDayNo %= 36524
            if (gDayNo >= 365) gDayNo++ else leap = false
        }
        gY += 4 * (gDayNo / 1461)
        gDayNo %= 1461

        // Only a block's first year is leap; 8845 holds 6 blocks (gY 2024) leaving 79, below 366,
        // so leap stays true.
        if (gDayNo >= 366) {
            leap = false
            gDayNo--
            gY += gDayNo / 365
            gDayNo %= 365
        }

        // 79 minus 31 and 29 leaves 19 at month index 2, giving 2024-03-20 after the zero-based
        // values are raised by one.
        val monthLengths = intArrayOf(
            31, if (leap) 29 else 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31
        )
        var gM = 0
        for (daysInMonth in monthLengths) {
            if (gDayNo < daysInMonth) break
            gDayNo -= daysInMonth
            gM++
        }
        return LocalDate.of(gY, gM + 1, gDayNo + 1)
    }
}
