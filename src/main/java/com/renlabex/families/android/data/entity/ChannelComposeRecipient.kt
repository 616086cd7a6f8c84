/*
 * Carries a message recipient (descriptor, renlabexId, display name, optional first name) across
 * Android Parcels. writeToParcel and the Creator must handle the four fields in the same order, or
 * reads pick up the wrong values.
 */
package com.renlabex.families.android.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.renlabex.families.android.model.User
import com.renlabex.families.android.model.entity.UserDescriptor

data class ChannelComposeRecipient(
    val userDescriptor: UserDescriptor,
    val renlabexId: String,
    val displayName: String,
    val firstName: String?
) : Parcelable {

    constructor(user: User) : this(
        UserDescriptor.create(user.id),
        user.renlabexId,
        user.displayName,
        user.firstName
    )

    class Creator : Parcelable.Creator<ChannelComposeRecipient> {
        // Reads the fields in the order writeToParcel wrote them. The first three are asserted
        // non-null, so a null there throws, while firstName may stay null.
        override fun createFromParcel(parcel: Parcel) = ChannelComposeRecipient(parcel.readParcelable<UserDescriptor>(ChannelComposeRecipient::class.java.classLoader)!!, parcel.readString()!!, parcel.readString()!!, parcel.readString())

        override fun newArray(size: Int): Array<ChannelComposeRecipient?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ChannelComposeRecipient> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeParcelable(userDescriptor, flags)
            writeString(renlabexId)
            writeString(displayName)
            writeString(firstName)
        }
    }
}
