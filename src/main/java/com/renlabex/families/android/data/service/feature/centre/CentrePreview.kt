/*
 * Lighter centre data: a display name and an optional medium.
 */
package com.renlabex.families.android.data.service.feature.centre

import com.renlabex.families.android.data.service.media.MediumPreview

interface CentrePreview : CentreDescriptorConvertible {
  val displayName: String

  val medium: MediumPreview?
}
