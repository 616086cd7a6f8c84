/*
 * Gives a Date's relative-time text by delegating to DateUtils.timeAgo.
 */
package com.renlabex.families.android.utility.extension

import com.renlabex.families.android.utility.DateUtils
import java.util.Date

inline val Date.timeAgoSinceNow: String get() {
	return DateUtils.timeAgo(this)
}
