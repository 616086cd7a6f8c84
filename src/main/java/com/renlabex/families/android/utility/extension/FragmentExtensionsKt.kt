/*
 * Finds a fragment's arguments, or falls back to its host activity's intent extras.
 */
package com.renlabex.families.android.utility.extension

import android.os.Bundle
import androidx.fragment.app.Fragment

val Fragment.argumentsOrBundle: Bundle? get() = arguments ?: requireActivity().intent.extras
/**
 * Throws IllegalArgumentException when neither bundle exists.
 */
val Fragment.requireArgumentsOrBundle: Bundle get() = this.argumentsOrBundle ?: throw IllegalArgumentException("Failed to find bundle")
