/*
 * Supplies a stream of line-count layouts for a list item.
 */
package com.renlabex.families.android.ui.cell

import io.reactivex.rxjava3.core.Observable

interface ListItemViewModel {
    val listItemTypeObservable: Observable<ListItemType>
}
