/*
 * Three page states; PaginationCell shows them as children 0 to 2.
 */
package com.renlabex.families.android.ui.paging

enum class PageState {
    Empty,
    Loading,
    Error
}
