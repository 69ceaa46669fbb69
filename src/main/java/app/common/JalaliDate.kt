/*
 * A Solar Hijri (Jalali) calendar date: year, month 1-12 and day of month.
 */
package app.common

data class JalaliDate(val year: Int, val month: Int, val day: Int) {
    /** As year/month/day, month and day padded to two digits: 1405/09/25. */
    fun format(): String = "$year/${month.toString().padStart(2, '0')}/${day.toString().padStart(2, '0')}"
}
