/*
 * Draws one month as a grid for a date picker: a header row of seven weekday labels, then rows of
 * seven square cells holding day numbers 1..daysInMonth, preceded by blank cells so day 1 sits
 * under its weekday. Each day number is combined with the year and month held in yearState and
 * monthState into a JalaliDate and converted to a LocalDate with PersianFormatter.jalaliToGregorian.
 * That converted date decides the cell's highlight and dot, and it is what a tap reports.
 */
package app.alerts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import app.common.JalaliDate
import app.common.PersianFormatter
import app.core.appColors

/**
 * The date parameter is read only for its weekday, to place day 1. The year and month come from
 * yearState and monthState. So the grid lines up only when date is the first day of that month.
 */
@Composable
internal fun CalendarMonth(
    date: LocalDate,
    daysInMonth: Int,
    selected: JalaliDate,
    selectedDate: LocalDate,
    markedDates: Set<LocalDate>,
    onDayClick: (LocalDate) -> Unit,
    onDismiss: () -> Unit,
    yearState: MutableState<Int>,
    monthState: MutableState<Int>
) {
    val weekDays = listOf("ش", "ی", "د", "س", "چ", "پ", "ج")
    // Empty cells before the first day so the week starts on Saturday
    val offset = (date.dayOfWeek.value + 1) % 7
    // Example: if date falls on a Monday (value 1), offset = (1 + 1) % 7 = 2, so two null cells
    // come before day 1. A Saturday (value 6) gives offset 0.
    val allDays = List(offset) { null } + (1..daysInMonth).map { it }
    // The last chunk can hold fewer than seven entries. Each row asks for slots 0..6 with
    // getOrNull, so missing slots and the leading nulls both render as empty boxes.
    val weeks = allDays.chunked(7)

    Column {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Each label uses weight(1f), like the day cells below, so the header columns line up
            // with the grid columns.
            weekDays.forEach { day ->
                Text(
                    text = day,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.labelSmall,
                    color = appColors().mutedText,
                    textAlign = TextAlign.Center
                )
            }
        }

        weeks.forEach { week ->
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
                (0 until 7).forEach { i ->
                    val day = week.getOrNull(i)
                    // weight(1f) gives every cell an equal share of the row, and aspectRatio(1f)
                    // makes each cell square.
                    Box(
                        modifier = Modifier.weight(1f).aspectRatio(1f).padding(2.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        if (day != null) {
                            val jDate = JalaliDate(yearState.value, monthState.value, day)
                            val gDate = PersianFormatter.jalaliToGregorian(jDate)
                            // isSelected compares Jalali year, month and day, while isCurrent
                            // compares the converted Gregorian date with selectedDate. A cell can
                            // match both checks.
                            val isSelected = selected.year == yearState.value && selected.month == monthState.value && selected.day == day
                            val isCurrent = gDate == selectedDate
                            val isMarked = markedDates.contains(gDate)
                            // When isCurrent and isSelected both hold, isCurrent wins: the cell
                            // gets a solid primary background with white text. isSelected alone
                            // gets a 20% alpha primary tint with primary text.
                            val backgroundColor = if (isCurrent) {
                                MaterialTheme.colorScheme.primary
                            } else if (isSelected) {
                                MaterialTheme.colorScheme.primary.copy(alpha = 0.2f)
                            } else {
                                Color.Transparent
                            }
                            Box(
                                modifier = Modifier
                                    .clip(CircleShape)
                                    .background(backgroundColor)
                                    .clickable {
                                        // onDayClick runs before onDismiss, so the chosen date is
                                        // reported before the picker is closed.
                                        onDayClick(gDate)
                                        onDismiss()
                                    }
                                    .padding(6.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                val textColor = if (isCurrent) {
                                    Color.White
                                } else if (isSelected) {
                                    MaterialTheme.colorScheme.primary
                                } else {
                                    MaterialTheme.colorScheme.onSurface
                                }
                                Text(
                                    text = day.toString(),
                                    style = MaterialTheme.typography.bodyMedium,
                                    color = textColor
                                )
                                if (isMarked) {
                                    // Dot under days that have recordings
                                    Box(
                                        modifier = Modifier
                                            .align(Alignment.BottomCenter)
                                            .size(5.dp)
                                            .background(Color(0xFF38BDF8), CircleShape)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
