/*
 * Adapts a NextPageService into the state a pagination cell shows. It derives page state from
 * whether another page exists and whether the last request failed. The error action retries by
 * requesting the page again.
 */
package com.renlabex.families.android.ui.paging

import com.renlabex.families.android.R
import com.renlabex.families.android.data.service.NextPageService
import com.renlabex.families.android.ui.ContextProvidingViewModel
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.rx.observeOnMain
import io.reactivex.rxjava3.core.Observable

class SimplePaginationCellViewModel(
    private val nextPageService: NextPageService,
    contextProvidingViewModel: ContextProvidingViewModel,
    override val errorTitleObservable: Observable<Optional<out CharSequence>> = Observable.defer {
        /**
         * Because of defer, the localized title is read on each subscription rather than at
         * construction.
         */
        Observable.just(
            contextProvidingViewModel
                .getString(R.string.pagination_error_title)
                .toOptional()
        )
    }
) : PaginationCellViewModel {
    // Emissions are deduplicated and delivered on the main thread for the view.
    override val pageStateObservable = Observable.combineLatest(
        nextPageService.hasNextPageObservable,
        nextPageService.nextPageErrorObservable,
    ) { canPageForward, nextPageError ->
        when {
            // An error takes precedence: if a next page exists and an error is present, the state
            // is Error, not Loading.
            nextPageError.isPresent -> PageState.Error
            canPageForward -> PageState.Loading
            else -> PageState.Empty
        }
    }
        .distinctUntilChanged()
        .observeOnMain()

    override fun errorAction() {
        nextPageService.requestNextPage()
    }
}
