/*
 * Receives Firebase Cloud Messaging callbacks. Each incoming message is passed to AlarmNotifier,
 * and a new token starts device registration.
 */
package net.torravan.dideban.viewer.push

import app.push.AlarmNotifier

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import net.torravan.dideban.viewer.data.AppContainer

class PushService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        // runBlocking holds the callback thread until the message has been handled.
        runBlocking(EmptyCoroutineContext) {
            AlarmNotifier(applicationContext).handlePushMessage(message)
        }
    }

    override fun onNewToken(token: String) {
        // Registration runs on the shared app scope, so onNewToken returns at once.
        AppContainer.scope.launch {
            DeviceApi(applicationContext).registerIfConfigured()
        }
    }
}
