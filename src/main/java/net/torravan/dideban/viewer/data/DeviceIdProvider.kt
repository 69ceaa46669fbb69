/*
 * The id under which this phone registers with Patika servers for push alarms: this install's
 * Firebase Cloud Messaging token, which the relay sends the alarms to.
 */
package net.torravan.dideban.viewer.data

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging

object DeviceIdProvider {
    @Suppress("UNUSED_PARAMETER")
    fun getDeviceId(context: Context): String = FirebaseMessaging.getInstance().token
}
