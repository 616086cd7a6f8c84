package com.renlabex.families.android.utility.extension

import java.util.regex.Pattern

/**
 * Counts and returns the number of words inside the [String].
 */
inline val String.wordCount: Int
	get() {
	    // Regex used to detect word boundaries for CJK languages.
		val cjkRegex = "[\\u3400-\\u4DB5\\u4E00-\\u9FCC]"
		// Apostrophe-joined ASCII word runs count once and each CJK ideograph counts alone, so
		// "don't 你好" gives 3.
		val regex = Pattern.compile("[\\w']+|$cjkRegex")
		val match = regex.matcher(this)
		var matchCount = 0
		while (match.find()) {
			matchCount++
		}

		return matchCount
	}
