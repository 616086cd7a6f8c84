/*
 * Contract for a pagination cell: page state and optional error title streams, plus an error
 * action.
 */
package com.renlabex.families.android.ui.paging

import com.renlabex.families.android.utility.Optional
import io.reactivex.rxjava3.core.Observable

interface PaginationCellViewModel {
    val pageStateObservable: Observable<PageState>
    val errorTitleObservable: Observable<Optional<out CharSequence>>
    fun errorAction()
}
