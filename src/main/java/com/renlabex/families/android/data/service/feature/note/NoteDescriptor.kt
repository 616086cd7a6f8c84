/*
 * Identifies a note by its id alone, can be written to and read back from a Parcel, returns itself
 * as its own descriptor, and uses that id as its diff key.
 */
package com.renlabex.families.android.data.service.feature.note

import android.os.Parcel
import android.os.Parcelable
import com.renlabex.families.android.utility.diff.Diffable

data class NoteDescriptor(
    val id: String
) : Parcelable, Diffable, NoteDescriptorConvertible {

    override val noteDescriptor: NoteDescriptor
        get() = this

    override val diffId: Any
        get() = id

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<NoteDescriptor> {
        override fun createFromParcel(parcel: Parcel): NoteDescriptor {
            // A parcel holding a null string instead of the id throws here.
            return NoteDescriptor(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<NoteDescriptor?> {
            return arrayOfNulls(size)
        }
    }
}
