/*
 * Presents a CentreAboutInfo as a CentrePreview: the profile medium is converted once at
 * construction, while name and descriptor are read from the entity on each access.
 */
package com.renlabex.families.android.data.service.feature.centre

import com.renlabex.families.android.data.api.entity.CentreAboutInfo
import com.renlabex.families.android.data.service.media.MediumPreview
import com.renlabex.families.android.data.service.media.concreteMediumPreview

class ConcreteCentrePreview(private val centreAboutInfo: CentreAboutInfo) : CentrePreview {
  /**
   * Null when the entity has no profile medium.
   */
  override val medium: MediumPreview? =
      centreAboutInfo.profileMedium?.concreteMediumPreview

  override val displayName: String
    get() = centreAboutInfo.name

  override val centreDescriptor: CentreDescriptor
    get() = centreAboutInfo.centreDescriptor
}
