/*
 * List row that carries the pagination cell's view-model.
 */
package com.renlabex.families.android.ui.activity

import com.renlabex.families.android.ui.paging.PaginationCellViewModel

data class NextPage(val viewModel: PaginationCellViewModel) : ActivityStreamCell()
