/*
 * A user preview that also carries email, first name and last name.
 */
package com.renlabex.families.android.data.service.user

interface ExtendedUserPreview : UserPreview {
    val email: String
    val firstName: String
    val lastName: String
}
