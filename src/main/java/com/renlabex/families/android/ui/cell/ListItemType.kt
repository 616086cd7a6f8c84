/*
 * Line counts a list item can show: one, two or three.
 */
package com.renlabex.families.android.ui.cell

enum class ListItemType {
    SingleLine,
    TwoLine,
    ThreeLine
}
