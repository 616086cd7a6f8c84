/*
 * Gson-mapped description of a centre's about page. SerializedName maps the snake_case JSON keys
 * to camelCase properties, and the object can be turned into a CentreDescriptor that carries only
 * its id.
 */
package com.renlabex.families.android.data.api.entity

import com.google.gson.annotations.SerializedName
import com.renlabex.families.android.data.service.feature.centre.CentreDescriptor
import com.renlabex.families.android.data.service.feature.centre.CentreDescriptorConvertible
import com.renlabex.families.android.model.entity.Media

data class CentreAboutInfo(
  val id: String,
  val name: String,
  @SerializedName("profile_medium")
  val profileMedium: Media?,
  val media: List<Media>?,
  @SerializedName("contact_number")
  val contactNumber: String?,
  @SerializedName("contact_address")
  val contactAddress: String?,
  @SerializedName("email_address")
  val emailAddress: String?,
  val website: String?,
  val about: String?
) : CentreDescriptorConvertible {
  /**
   * Builds a new descriptor from id alone and ignores every other field.
   */
  override val centreDescriptor: CentreDescriptor
    get() = CentreDescriptor(id)
}
