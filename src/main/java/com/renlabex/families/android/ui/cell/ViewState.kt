package com.renlabex.families.android.ui.cell

/**
 * Defines the various states a view can be put into.
 */
enum class ViewState {
  /**
   * The centre preview cell emits only Normal and Loading.
   */
  Normal, Empty, Loading, Disabled, Error
}
