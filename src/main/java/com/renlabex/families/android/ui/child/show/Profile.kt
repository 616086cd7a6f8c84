/*
 * A child-show cell that carries the child's profile view model.
 */
package com.renlabex.families.android.ui.child.show

data class Profile(val viewModel: ChildShowProfileViewModel) : ChildShowCell() {
}
