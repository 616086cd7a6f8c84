/*
 * Child preview extended with the editable fields: first and last name, birthday and gender.
 */
package com.renlabex.families.android.data.service.feature.child.show

import com.renlabex.families.android.data.service.user.ChildPreview
import java.util.Date

interface ChildShowChildPreview : ChildPreview {
  val firstName: String
  val lastName: String
  val birthday: Date
  val gender: ChildShowGenderOptions
}
