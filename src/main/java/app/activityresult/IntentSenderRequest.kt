/*
 * Rebuilds an IntentSender launch request from a Parcel and writes it back in the same field
 * order, so a round trip keeps the sender, fill-in intent, mask and values.
 */
package app.activityresult

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable request describing an [IntentSender] launch.
 *
 * @property intentSender The IntentSender captured for this request.
 * @property fillInIntent The fill in intent of this request. May be `null`.
 * @property flagsMask The intent flags mask of this request.
 * @property flagsValues The intent flags values of this request.
 */
class IntentSenderRequest(parcel: Parcel) : Parcelable {
    /**
     * The fields are read in declaration order, and a null IntentSender in the parcel throws
     * NullPointerException here.
     */
    val intentSender: IntentSender =
        parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!
    /**
     * The fill-in Intent may be read back as null, and writeParcelable then writes null again.
     */
    val fillInIntent: Intent? =
        parcel.readParcelable<Intent>(Intent::class.java.classLoader)
    val flagsMask: Int = parcel.readInt()
    val flagsValues: Int = parcel.readInt()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order of the property initializers above, or the values
     * are misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagsValues)
    }
    /**
     * A concrete [Parcelable.Creator] implementation that instantiates
     * [IntentSenderRequest] objects received through the functions of [Parcel].
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntentSenderRequest> =
            android.support.v4.media.a_2(24)
    }
}
