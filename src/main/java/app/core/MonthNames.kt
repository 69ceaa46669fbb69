/*
 * The names of the Jalali months, Farvardin first, as the calendar's month header shows them.
 */
package app.core

val monthNames = listOf("فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند")
