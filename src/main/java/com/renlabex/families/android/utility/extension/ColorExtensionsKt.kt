/*
 * Wraps a char sequence in a SpannableString and colors all of it with one resolved color
 * resource.
 */
package com.renlabex.families.android.utility.extension

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Adds a foreground color span to the [CharSequence] */
fun CharSequence.foregroundColor(context: Context, @ColorRes colorResId: Int): CharSequence {
	val string = SpannableString(this)
	// The span runs from 0 to the length, and exclusive flags leave text inserted at either edge
	// uncolored.
	string.setSpan(
			ForegroundColorSpan(ContextCompat.getColor(context, colorResId)),
			0,
			string.length,
			Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
	)
	return string
}
