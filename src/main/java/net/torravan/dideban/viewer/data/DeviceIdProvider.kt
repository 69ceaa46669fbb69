/*
 * The id under which this phone registers with Patika servers: the Android id of this install,
 * the same id that pairing sends as the phone's device id.
 */
package net.torravan.dideban.viewer.data

import android.content.Context
import android.provider.Settings

object DeviceIdProvider {
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
