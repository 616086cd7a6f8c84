/*
 * Wraps a standard text field view model as one kind of email invite cell.
 */
package com.renlabex.families.android.ui.invite2.email

import com.renlabex.families.android.ui.cell.StandardTextFieldViewModel

data class TextField(val viewModel: StandardTextFieldViewModel) : Invite2EmailCell()
