/*
 * Wraps one activity-stream cell view model as a stream cell entry.
 */
package com.renlabex.families.android.ui.activity

internal data class Activity(val viewModel: ActivityStreamCellViewModel): ActivityStreamCell()
