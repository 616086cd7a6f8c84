/*
 * Wraps a standard button view model as one ChildShowCell variant.
 */
package com.renlabex.families.android.ui.child.show

import com.renlabex.families.android.ui.cell.StandardButtonViewModel

data class Button(val viewModel: StandardButtonViewModel) : ChildShowCell()
