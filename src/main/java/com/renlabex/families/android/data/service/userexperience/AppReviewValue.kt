/*
 * Records who was last asked, when, and their elox rating then; all optional.
 */
package com.renlabex.families.android.data.service.userexperience

import java.util.Date

data class AppReviewValue(val userIdAsked: String? = null, val dateLastAsked: Date? = null, val eloxWhenAsked: Int? = null)
