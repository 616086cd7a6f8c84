/*
 * Describes paged loading, where callers request the next page and observe whether more pages
 * exist, the loading state and errors.
 */
package com.renlabex.families.android.data.service

import com.renlabex.families.android.utility.Optional

import io.reactivex.rxjava3.core.Observable

interface NextPageService {
    val hasNextPageObservable: Observable<Boolean>
    val nextPageWorkingObservable: Observable<Boolean>
    val nextPageErrorObservable: Observable<Optional<DataError>>

    fun requestNextPage()
}
