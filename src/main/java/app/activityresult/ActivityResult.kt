/*
 * Holds a launched activity's result code and optional returned Intent, and writes them to a
 * Parcel; reading them back goes through the CREATOR in the companion.
 */
package app.activityresult

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

/**
 * The result of a launched activity, as delivered to registered callbacks.
 *
 * @property data An intent containing returned data. May be `null`.
 * @property resultCode The integer result code returned by the launched activity.
 */
class ActivityResult internal constructor(
    val data: Intent?,
    val resultCode: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ActivityResult{" +
            "resultCode=" + when (resultCode) {
            // Known codes print by constant name, and any other code, for example 5, prints as its
            // number.
            Activity.RESULT_OK -> "RESULT_OK"
            Activity.RESULT_CANCELED -> "RESULT_CANCELED"
            else -> resultCode.toString()
        } +
            ", data=" + data +
            '}'
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // A presence flag of 1 or 0 comes before the Intent so a reader knows whether Intent data
        // follows, and reading must take the fields in this same order.
        dest.writeInt(if (data == null) 0 else 1)
        data?.writeToParcel(dest, flags)
    }
    /**
     * A concrete [Parcelable.Creator] implementation that instantiates [ActivityResult]
     * objects received through the functions of [Parcel].
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityResult> =
            android.support.v4.media.a_2(23)
    }
}
