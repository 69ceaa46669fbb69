/*
 * A range of days, both ends included.
 */
package app.date

import java.time.LocalDate

data class DateRange(val start: LocalDate, val end: LocalDate)
