/*
 * Names four fixed menu item kinds, and the entries carry no data.
 */
package com.renlabex.families.android.ui.child.show

enum class ChildShowMenuItem {
    Edit,
    Save,
    Discard,
    Loader
}
