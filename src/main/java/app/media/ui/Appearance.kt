/*
 * One face or plate sighting as the detections lists and the sighting viewer show it: its event id, the camera's
 * name, when it was seen (Iran time), whether it is a plate, the recognised person or plate text (the detail) and,
 * for a plate, its owner. A detections range reaches back a number of hours; a playback URL starts at a position.
 */
package app.media.ui

import java.time.LocalDateTime

data class Appearance(
    val id: String,
    val cameraName: String,
    val time: LocalDateTime?,
    val isPlate: Boolean,
    val subjectLabel: String?,
    val ownerName: String?,
) {
    val detail: String? get() = subjectLabel

    /** The time of day, HH:MM:SS; empty without a time. */
    fun timeText(): String = time?.let { "%02d:%02d:%02d".format(it.hour, it.minute, it.second) } ?: ""
}

enum class TimeRange(val hours: Int, val label: String) {
    H1(1, "\u06cc\u06a9 \u0633\u0627\u0639\u062a \u0627\u062e\u06cc\u0631"),
    H24(24, "\u06f2\u06f4 \u0633\u0627\u0639\u062a \u0627\u062e\u06cc\u0631"),
    D7(168, "\u06f7 \u0631\u0648\u0632 \u0627\u062e\u06cc\u0631"),
    D30(720, "\u06f3\u06f0 \u0631\u0648\u0632 \u0627\u062e\u06cc\u0631"),
}

data class PlaybackUrl(val startPositionMs: Long, val url: String)
