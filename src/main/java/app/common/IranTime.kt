package app.common

import java.time.ZoneOffset

/** Iran Standard Time (UTC+3:30). */
object IranTime {
    /** Absolute UTC+3:30 offset — never observes DST changes. */
    val IRAN_OFFSET: ZoneOffset = ZoneOffset.ofHoursMinutes(3, 30)
}
