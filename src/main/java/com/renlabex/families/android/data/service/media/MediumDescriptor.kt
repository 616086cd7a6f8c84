/*
 * Identifies a medium only by its string id. It is Parcelable so it can be passed between
 * components, and it uses the id as its diff key.
 */
package com.renlabex.families.android.data.service.media

import android.os.Parcelable
import com.renlabex.families.android.utility.diff.Diffable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MediumDescriptor(val id: String) : Diffable, Parcelable
{
    override val diffId: Any
        get() = id
}
