/*
 * Parcelable key for one centre. Equality and the diff id both come from id alone.
 */
package com.renlabex.families.android.data.service.feature.centre

import android.os.Parcelable
import com.renlabex.families.android.utility.diff.Diffable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class CentreDescriptor(val id: String) : Parcelable, Diffable {
  /**
   * Not parcelled, because it is rebuilt from id when the object is recreated.
   */
  @IgnoredOnParcel override val diffId: Any = id
}
