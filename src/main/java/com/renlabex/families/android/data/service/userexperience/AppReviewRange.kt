/*
 * Holds a pair of dates marking a time span, from and to.
 */
package com.renlabex.families.android.data.service.userexperience

import java.util.Date

data class AppReviewRange(val from: Date, val to: Date)
