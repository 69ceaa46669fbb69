/*
 * A Solar Hijri (Jalali) calendar date: year, month 1-12 and day of month.
 */
package app.common

data class JalaliDate(val year: Int, val month: Int, val day: Int)
