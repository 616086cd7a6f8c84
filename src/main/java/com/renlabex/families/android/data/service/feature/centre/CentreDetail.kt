/*
 * Full centre information: the preview plus about text, contact details, an optional address and
 * documents.
 */
package com.renlabex.families.android.data.service.feature.centre

import com.renlabex.families.android.data.service.media.MediumPreview

interface CentreDetail : CentrePreview {
  val about: String
  val address: String?
  val phone: String
  val email: String
  val website: String
  val documents: List<MediumPreview>
}
