/*
 * Shows a staged child edit as a ChildShowChildPreview. Names, birthday and gender are read from
 * State on every access. Display name and identity always come from the seed child that the state
 * holds.
 */
package com.renlabex.families.android.data.service.feature.child.show

import android.net.Uri
import com.renlabex.families.android.data.service.media.ConcreteUriMediumPreview
import com.renlabex.families.android.data.service.media.MediumPreview
import com.renlabex.families.android.data.service.user.ChildDescriptor
import com.renlabex.families.android.model.entity.UserDescriptor
import java.util.Date

internal class StagedChildShowChildPreview(
    private val state: State
) : ChildShowChildPreview {
  override val firstName: String
    get() = state.firstName

  override val lastName: String
    get() = state.lastName

  override val birthday: Date
    get() = state.birthday

  override val gender: ChildShowGenderOptions
    get() = state.gender

  override val displayName: String
    get() = state.seedChild.displayName

  override val profileMedium: MediumPreview?
    get() {
      val profileImageUri: Uri? = state.profileImageUri
      return profileImageUri?.let { ConcreteUriMediumPreview(it) }
          ?: state.seedChild.profileMedium
    }

  override val childDescriptor: ChildDescriptor
    get() = state.seedChild.childDescriptor

  override fun userDescriptor(): UserDescriptor {
    return state.seedChild.userDescriptor()
  }
}
