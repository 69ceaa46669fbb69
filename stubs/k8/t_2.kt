/* Stands for Firebase Messaging's com.google.firebase.messaging.RemoteMessage (R8 name k8.t_2): a() is getData(). */
package k8

import com.google.firebase.messaging.RemoteMessage

typealias t_2 = RemoteMessage

fun RemoteMessage.a(): Map<String, String> = data
