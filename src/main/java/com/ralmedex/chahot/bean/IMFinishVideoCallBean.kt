/*
 * Parcelable record of a finished call, carrying both sides' ids, names, icons and coin totals
 * between screens. Every field is nullable. Strings use writeString, and the nullable numbers use
 * writeValue, which tags each value so a null comes back as null.
 */
package com.ralmedex.chahot.bean

import android.os.Parcel
import android.os.Parcelable

/** Result of a finished call, handed to the rating screen; [time] in seconds, tokens in coins. */
data class IMFinishVideoCallBean(
    var orderId: String? = null,
    var time: Long? = null,
    var average: Float? = null,
    var uuid: String? = null,
    var userName: String? = null,
    var userIcon: String? = null,
    var userToken: Int? = null,
    var sellerId: String? = null,
    var anchorName: String? = null,
    var anchorIcon: String? = null,
    var anchorToken: Int? = null
) : Parcelable {
    /**
     * This order is the parcel layout: orderId, time, average, the three user fields, userToken,
     * sellerId, the two anchor fields, then anchorToken.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderId)
        dest.writeValue(time)
        dest.writeValue(average)
        dest.writeString(uuid)
        dest.writeString(userName)
        dest.writeString(userIcon)
        dest.writeValue(userToken)
        dest.writeString(sellerId)
        dest.writeString(anchorName)
        dest.writeString(anchorIcon)
        dest.writeValue(anchorToken)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IMFinishVideoCallBean> {
            override fun createFromParcel(p: Parcel): IMFinishVideoCallBean {
                val loader = IMFinishVideoCallBean::class.java.classLoader
                // The constructor call is positional, so reads must match the write order. For
                // example, the third read is average, cast to Float?, and the seventh is
                // userToken.
                return IMFinishVideoCallBean(
                    p.readString(), p.readValue(loader) as Long?, p.readValue(loader) as Float?,
                    p.readString(), p.readString(), p.readString(), p.readValue(loader) as Int?,
                    p.readString(), p.readString(), p.readString(), p.readValue(loader) as Int?
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<IMFinishVideoCallBean>(size)
        }
    }
}
