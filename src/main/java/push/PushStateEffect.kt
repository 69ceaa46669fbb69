/*
 * Keeps the alarm switch's state in step with the stored switch (patika_push/enabled) while the
 * switch is shown: a change of the preference, from the switch or elsewhere, updates the state,
 * and the listener goes when the effect leaves.
 */
package push

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.push.AlarmNotifier

fun pushStateEffect(pushState: MutableState<Boolean>, context: Context, scope: DisposableEffectScope): DisposableEffectResult {
    val prefs = context.getSharedPreferences("patika_push", Context.MODE_PRIVATE)
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == "enabled") pushState.value = AlarmNotifier.isEnabled(context)
    }
    pushState.value = AlarmNotifier.isEnabled(context)
    prefs.registerOnSharedPreferenceChangeListener(listener)
    return scope.onDispose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
}
