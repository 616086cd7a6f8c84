/*
 * Lists the alert styles; only Alert is defined.
 */
package com.renlabex.families.android.ui.cell

enum class AlertStyle {
    Alert
}
