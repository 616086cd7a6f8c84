/*
 * Carries a date picker builder, its fragment tag, and optional callbacks for confirm, cancel and
 * dismiss.
 */
package com.renlabex.families.android.ui

import com.google.android.material.datepicker.MaterialDatePicker

data class DateDialogRequest<T>(
    val builder: MaterialDatePicker.Builder<T>,
    val tag: String,
    val onPositiveClick: ((T) -> Unit)?,
    val onNegativeClick: (() -> Unit)?,
    val onDismiss: (() -> Unit)?,
)
