/*
 * Identifies one comment on a note by the comment's id and the note's id, and can be written to
 * and read back from a Parcel. It returns itself as its own descriptor. For diffing it is keyed by
 * the two ids joined into one string.
 */
package com.renlabex.families.android.data.service.feature.note

import android.os.Parcel
import android.os.Parcelable
import com.renlabex.families.android.utility.diff.Diffable

data class NoteCommentDescriptor(
    val id: String,
    val noteId: String
) : Parcelable, Diffable, NoteCommentDescriptorConvertible {

    override val noteCommentDescriptor: NoteCommentDescriptor
        get() = this

    override val diffId: Any
        get() = id + noteId

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(noteId)
    }

    companion object CREATOR : Parcelable.Creator<NoteCommentDescriptor> {
        override fun createFromParcel(parcel: Parcel): NoteCommentDescriptor {
            // Reads the strings in the order writeToParcel wrote them, id then noteId; a null
            // string throws here.
            return NoteCommentDescriptor(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<NoteCommentDescriptor?> {
            return arrayOfNulls(size)
        }
    }
}
