/*
 * Centre screen cell kind carrying a standard document view model.
 */
package com.renlabex.families.android.ui.centre.show

import com.renlabex.families.android.ui.cell.StandardDocumentViewModel

data class Document(
        val viewModel: StandardDocumentViewModel
) : CentreShowCell()
