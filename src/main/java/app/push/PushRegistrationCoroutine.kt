/*
 * Shows an alarm for a push payload, using the application context of the push service that
 * received it.
 */
package app.push

import k8.a
import k8.t_2
import net.torravan.dideban.viewer.push.PushService

class PushRegistrationCoroutine {
    // Hands the push payload to the alarm notifier; any failure is returned in the result instead of thrown.
    suspend fun run(params: PushService, input: t_2): Result<Unit> = runCatching {
        // Passes the application context to the notifier rather than the service instance itself.
        val context = params.applicationContext

        AlarmNotifier.showAlarm(context, input.a())
    }

}
