/*
 * Parcelable complaint option, so lists of options can be passed in a Bundle.
 */
package com.ralmedex.chahot.bean

import android.os.Parcel
import android.os.Parcelable

/** One complaint option; [select] is the pick state in the complaint dialog. */
data class DialogSettlementComplainInfo(
    var id: Int = 0,
    var content: String? = null,
    var select: Boolean? = null
) : Parcelable {
    /**
     * select goes through writeValue so a null pick state survives the trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(content)
        dest.writeValue(select)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DialogSettlementComplainInfo> {
            // Reads must follow writeToParcel's order of id, content, select; a swap shifts every
            // later field.
            override fun createFromParcel(p: Parcel) =
                DialogSettlementComplainInfo(p.readInt(), p.readString(), p.readValue(Boolean::class.java.classLoader) as Boolean?)

            override fun newArray(size: Int) = arrayOfNulls<DialogSettlementComplainInfo>(size)
        }
    }
}
