/*
 * Holds an editable copy of a child's profile, seeded from a preview, and turns it into the
 * outgoing update. The secondary constructor copies the seed's fields and starts with no picked
 * image. Callers replace fields through data-class copies. They read hasChanges to decide whether
 * saving is needed and multipartBody to build the form request. childPreview wraps the current
 * state for display.
 */
package com.renlabex.families.android.data.service.feature.child.show

import android.net.Uri
import androidx.core.net.toFile
import com.renlabex.families.android.utility.extension.camelToSnakeCase
import java.util.Date
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

internal data class State(
    val seedChild: ConcreteChildShowChildPreview,
    val firstName: String,
    val lastName: String,
    val birthday: Date,
    val gender: ChildShowGenderOptions,
    val profileImageUri: Uri?,
    val adminFamilyIds: LinkedHashSet<String>,
    val familyIds: LinkedHashSet<String>
) {
    /**
     * Copies the id sets into fresh LinkedHashSets so edits to this state do not touch the seed's
     * collections.
     */
    constructor(seedChild: ConcreteChildShowChildPreview) : this(
        seedChild,
        seedChild.firstName,
        seedChild.lastName,
        seedChild.birthday,
        seedChild.gender,
        null,
        LinkedHashSet(seedChild.adminFamilyIds),
        LinkedHashSet(seedChild.familyIds))

    val hasChanges: Boolean
        get() {
            // Id sets use Set equality, so the same ids in another order count as unchanged. Any
            // picked image counts as a change, even one matching the current picture.
            return profileImageUri != null
                    || firstName.strippedName != seedChild.firstName.strippedName
                    || lastName.strippedName != seedChild.lastName.strippedName
                    || gender != seedChild.gender
                    || adminFamilyIds != LinkedHashSet(seedChild.adminFamilyIds)
                    || familyIds != LinkedHashSet(seedChild.familyIds)
                    || birthday.toBirthdayFormat != seedChild.birthday.toBirthdayFormat
        }

    val childPreview: ChildShowChildPreview
        get() = StagedChildShowChildPreview(this)

    /**
     * Id sets are sent as one array part per element, in insertion order. The image part is added
     * only when an image was picked, and it needs a file-scheme Uri because toFile rejects other
     * schemes.
     */
    val multipartBody: MultipartBody
        get() = MultipartBody.Builder().apply {
            addFormDataPart("child[first_name]", firstName.strippedName)
            addFormDataPart("child[last_name]", lastName.strippedName)
            addFormDataPart("child[birthday]",
                birthday.toBirthdayFormat)
            addFormDataPart("child[gender]", gender.name.camelToSnakeCase())

            familyIds.forEach {
                addFormDataPart("child[family_ids][]", it)
            }

            adminFamilyIds.forEach {
                addFormDataPart("child[admin_family_ids][]", it)
            }

            if (profileImageUri != null) {
                addFormDataPart(
                    "child[profile_image]",
                    "image.jpg",
                    profileImageUri.toFile().asRequestBody("image/jpeg".toMediaType())
                )
            }
        }.build()
}
