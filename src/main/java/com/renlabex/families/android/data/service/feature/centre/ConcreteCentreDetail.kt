/*
 * Turns a CentreAboutInfo API entity into a CentreDetail. Contact and about fields are trimmed
 * copies fixed at construction, with null becoming an empty string. Name, image and descriptor are
 * delegated to a ConcreteCentrePreview of the same entity, and documents are worked out on first
 * access.
 */
package com.renlabex.families.android.data.service.feature.centre

import com.renlabex.families.android.data.api.entity.CentreAboutInfo
import com.renlabex.families.android.data.service.media.MediumPreview
import com.renlabex.families.android.data.service.media.MediumType
import com.renlabex.families.android.data.service.media.concreteMediumPreview

class ConcreteCentreDetail(private val centreAboutInfo: CentreAboutInfo) : CentreDetail {
  private val centrePreview: CentrePreview = ConcreteCentrePreview(centreAboutInfo)
  /**
   * Computed on first read and then reused; null media gives an empty list, and every medium is
   * converted before only Document types are kept.
   */
  private val documentPreviews by lazy {
    centreAboutInfo.media
        .orEmpty()
        .map { it.concreteMediumPreview }
        .filter { it.type == MediumType.Document }
  }

  override val address: String = centreAboutInfo.contactAddress?.trim().orEmpty()
  override val email: String = centreAboutInfo.emailAddress?.trim().orEmpty()
  override val phone: String = centreAboutInfo.contactNumber?.trim().orEmpty()
  override val website: String = centreAboutInfo.website?.trim().orEmpty()
  override val about: String = centreAboutInfo.about?.trim().orEmpty()

  override val displayName: String
    get() = centrePreview.displayName

  override val medium: MediumPreview?
    get() = centrePreview.medium

  override val centreDescriptor: CentreDescriptor
    get() = centrePreview.centreDescriptor

  override val documents: List<MediumPreview>
    get() = documentPreviews
}
