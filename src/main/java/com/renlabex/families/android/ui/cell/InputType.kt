/*
 * Describes single- or multi-line text input; each kind carries optional override flags and
 * otherwise falls back to sentence-capitalized text flags.
 */
package com.renlabex.families.android.ui.cell

sealed class InputType {
    val flags: Int
        get() {
            // A null override in either branch falls through the elvis to defaultTextFlags.
            return when(this) {
                is SingleLine -> overrideFlags
                is MultiLine -> overrideFlags
            } ?: defaultTextFlags
        }

    data class SingleLine(val overrideFlags: Int? = null) : InputType()
    data class MultiLine(val overrideFlags: Int? = null) : InputType()

    companion object {
        const val defaultTextFlags = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        /**
         * flags returns this only when it is passed as the override, e.g.
         * SingleLine(emailTextFlags).
         */
        const val emailTextFlags = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
    }
}
