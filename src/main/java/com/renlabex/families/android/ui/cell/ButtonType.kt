/*
 * Names the two button types, Normal and Error.
 */
package com.renlabex.families.android.ui.cell

enum class ButtonType {
    Normal, Error
}
