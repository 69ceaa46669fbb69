/*
 * Draws one of two compact Jetpack Compose rows: a month stepper that moves a month and year pair
 * held in MutableState objects, or an alerts switch row driven by a boolean state and a
 * notifications flag. Each constructor fixes kind and stores its arguments in the same loosely
 * typed fields. invoke branches on kind and casts those fields back. The caller owns every state
 * object, so steps and toggles made here show wherever those states are read, and outside changes
 * recompose this row.
 */
package app.alerts

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.outlined.NotificationsActive
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.core.AppTheme
import app.core.appColors
import app.common.BidiFormatter
import app.core.monthNames

/**
 * Subtitle for the alerts row, used only when the switch is on while enabled is false;
 * ALERTS_MODE_DEFAULT covers every other combination.
 */
private const val ALERTS_POLICY_OFF =
    "\u0627\u0639\u0644\u0627\u0646\u200c\u0647\u0627\u06cc \u0628\u0631\u0646\u0627\u0645\u0647 \u062f\u0631 \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u06af\u0648\u0634\u06cc \u0628\u0633\u062a\u0647 \u0627\u0633\u062a\u061b \u0628\u0631\u0627\u06cc \u0628\u0627\u0632 \u06a9\u0631\u062f\u0646 \u0628\u0632\u0646\u06cc\u062f."
private const val ALERTS_MODE_DEFAULT =
    "\u0647\u0634\u062f\u0627\u0631\u0647\u0627\u06cc \u062f\u0633\u062a\u06af\u0627\u0647\u200c\u0647\u0627\u06cc \u0646\u0645\u0648\u0646\u0647 \u0631\u0648\u06cc \u0647\u0645\u06cc\u0646 \u06af\u0648\u0634\u06cc\u061b \u06a9\u062f\u0627\u0645 \u0647\u0634\u062f\u0627\u0631 \u0628\u06cc\u0627\u06cc\u062f \u0631\u0648\u06cc \u062e\u0648\u062f \u062f\u0633\u062a\u06af\u0627\u0647 \u062a\u0639\u06cc\u06cc\u0646 \u0645\u06cc\u200c\u0634\u0648\u062f."

/**
 * kind 0: month header with previous/next buttons (context holds the year state, selected the month state,
 * enabled shows a progress indicator).
 * kind 1: alerts toggle row (context is an Android context, selected the alerts state,
 * enabled tells whether system notifications are allowed).
 */
class AlertsContent {
    /**
     * Always 0 or 1, set only by the constructors; invoke treats any value other than 0 as the
     * alerts row.
     */
    val kind: Int
    /**
     * Holds a Context for kind 1 but the year MutableState<Int> for kind 0, so it must be cast
     * according to kind.
     */
    val context: Any
    /**
     * Its meaning depends on kind: for 0 it shows the spinner, for 1 it means system notifications
     * are allowed.
     */
    val enabled: Boolean
    /**
     * Month state (1 to 12) for kind 0 and alerts-on state for kind 1; the star projection lets
     * both constructors store into it.
     */
    val selected: MutableState<*>

    /**
     * Alerts-row constructor; the Boolean cast of selected in invoke relies on this signature.
     */
    constructor(context: Context, enabled: Boolean, selected: MutableState<Boolean>) {
        kind = 1
        this.context = context
        this.enabled = enabled
        this.selected = selected
    }

    /**
     * Month-header constructor; selected receives the month and context receives the year state.
     */
    constructor(selected: MutableState<Int>, year: MutableState<Int>, enabled: Boolean) {
        kind = 0
        this.selected = selected
        this.context = year
        this.enabled = enabled
    }

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // These unchecked casts hold because the kind 0 constructor only accepts
                // MutableState<Int> for both values.
                @Suppress("UNCHECKED_CAST")
                val month = selected as MutableState<Int>
                @Suppress("UNCHECKED_CAST")
                val year = context as MutableState<Int>
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Remembered without keys, so one lambda is kept per composition position; it
                    // reads month and year when clicked, not when composed.
                    IconButton(onClick = remember<() -> Unit> {
                        {
                            // Stepping back from month 1 wraps to 12 of the previous year, e.g.
                            // month 1, year 10 becomes month 12, year 9.
                            if (month.value == 1) {
                                month.value = 12
                                year.value = year.value - 1
                            } else {
                                month.value = month.value - 1
                            }
                        }
                    }) {
                        Icon(Icons.Filled.ChevronRight, contentDescription = null)
                    }
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                        // coerceIn keeps the monthNames index within 0..11 even if month leaves
                        // 1..12, e.g. 0 shows the first name and 13 the last.
                        Text(
                            BidiFormatter.format(monthNames[(month.value - 1).coerceIn(0, 11)]) + " " + year.value,
                            style = MaterialTheme.typography.titleMedium,
                            textAlign = TextAlign.Center
                        )
                        // The spinner is aligned to the end of the same Box, so it overlays the
                        // title area rather than shifting it.
                        if (enabled) {
                            CircularProgressIndicator(
                                modifier = Modifier.align(Alignment.CenterEnd).size(16.dp),
                                strokeWidth = 2.dp
                            )
                        }
                    }
                    // Mirrors the back button: month 12 wraps to 1 and the year goes up, e.g.
                    // month 12, year 9 becomes month 1, year 10.
                    IconButton(onClick = remember<() -> Unit> {
                        {
                            if (month.value == 12) {
                                month.value = 1
                                year.value = year.value + 1
                            } else {
                                month.value = month.value + 1
                            }
                        }
                    }) {
                        Icon(Icons.Filled.ChevronLeft, contentDescription = null)
                    }
                }
            }
            else -> {
                // Plain cast, valid because only the kind 1 constructor stores a Context here.
                val appContext = context as Context
                @Suppress("UNCHECKED_CAST")
                val alertsOn = selected as MutableState<Boolean>
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        Icons.Outlined.NotificationsActive,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.primary
                    )
                    Spacer(Modifier.size(12.dp))
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            "\u0627\u0639\u0644\u0627\u0646 \u0647\u0634\u062f\u0627\u0631\u0647\u0627",
                            style = MaterialTheme.typography.titleSmall
                        )
                        // Error text and colour appear only when alerts are on but enabled is
                        // false; with alerts off the default text shows whatever enabled is.
                        Text(
                            if (alertsOn.value && !enabled) ALERTS_POLICY_OFF else ALERTS_MODE_DEFAULT,
                            style = MaterialTheme.typography.bodySmall,
                            color = if (alertsOn.value && !enabled) MaterialTheme.colorScheme.error
                            else appColors().mutedText
                        )
                    }
                    // The callback is rebuilt only when appContext changes and only writes the new
                    // value into alertsOn, keeping the switch in step with that state.
                    Switch(
                        checked = alertsOn.value,
                        onCheckedChange = remember<(Boolean) -> Unit>(appContext) {
                            { checked -> alertsOn.value = checked }
                        }
                    )
                }
            }
        }
    }
}
