/*
 * List row that carries the inline refresh error's view-model.
 */
package com.renlabex.families.android.ui.activity

import com.renlabex.families.android.ui.state.ErrorViewModel

data class RefreshError(val viewModel: ErrorViewModel) : ActivityStreamCell()
