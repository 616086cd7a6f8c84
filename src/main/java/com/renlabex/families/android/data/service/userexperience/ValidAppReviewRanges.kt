/*
 * Wraps the list of app review ranges that are treated as valid.
 */
package com.renlabex.families.android.data.service.userexperience

data class ValidAppReviewRanges(val validReviewRanges: List<AppReviewRange>)
