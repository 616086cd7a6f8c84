/*
 * Builds the editable child preview from a Child entity. Names, birthday, gender and id lists are
 * read once at construction, with defaults for missing values. Display name, profile medium and
 * user descriptor are delegated to the child's generic user preview.
 */
package com.renlabex.families.android.data.service.feature.child.show

import com.renlabex.families.android.data.service.media.MediumPreview
import com.renlabex.families.android.data.service.user.ChildDescriptor
import com.renlabex.families.android.data.service.user.ChildPreview
import com.renlabex.families.android.data.service.user.concreteUserPreview
import com.renlabex.families.android.model.entity.Child
import com.renlabex.families.android.model.entity.UserDescriptor
import com.renlabex.families.android.utility.extension.camelToSnakeCase
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class ConcreteChildShowChildPreview @Throws(ParseException::class) constructor(
    child: Child
) : ChildShowChildPreview {
  private val childPreview: ChildPreview = child.concreteUserPreview

  override val firstName: String = child.firstName().orEmpty()
  override val lastName: String = child.lastName().orEmpty()

  /**
   * Parses the yyyy-MM-dd string as midnight UTC, e.g. "2019-03-05" gives 2019-03-05T00:00Z. A
   * missing birthday falls back to the current time, and a malformed one throws ParseException out
   * of the constructor.
   */
  override val birthday: Date = child.birthday()?.let {
    SimpleDateFormat("yyyy-MM-dd").apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(it)
  } ?: Date()

  /**
   * Family, admin-family and centre id lists default to empty when the child has none.
   */
  val familyIds = child.familyIds() ?: emptyList()
  val adminFamilyIds = child.adminFamilyIds() ?: emptyList()

  val centreIds: List<String> = child.centreIds() ?: emptyList()

  // The API reports gender as the snake-case form of the option name.
  override val gender = ChildShowGenderOptions.values()
      .firstOrNull { it.name.camelToSnakeCase() == child.gender() }
      ?: ChildShowGenderOptions.Undefined

  override fun userDescriptor(): UserDescriptor {
    return childPreview.userDescriptor()
  }

  override val displayName: String
    get() = childPreview.displayName

  override val profileMedium: MediumPreview?
    get() = childPreview.profileMedium

  /**
   * Built from the user descriptor's id, so both descriptors share one id.
   */
  override val childDescriptor: ChildDescriptor
    get() = ChildDescriptor(userDescriptor().id())
}
