/*
 * A playback URL with its start in milliseconds, a clock offset in seconds and an optional window
 * end.
 */
package net.torravan.dideban.viewer.data

data class PlaybackSource(val url: String, val startMs: Long, val clockOffsetSec: Double, val windowEndSec: Double?)
