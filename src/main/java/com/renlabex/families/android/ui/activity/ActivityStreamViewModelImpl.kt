/*
 * Builds the activity stream screen state from one ActivityStreamService, which feeds the refresh,
 * pagination, error and empty sub-view-models as well as the rows. The service's activity
 * descriptors become Activity cells, each backed by its own cell view-model. dataSource merges
 * that cell list with the service's latest error into the list the UI shows: an optional inline
 * refresh error, the activity cells, then a next-page cell. The merged stream is moved to the main
 * thread, replay-shared through replayingShareForever(this) and exposed as LiveData.
 */
package com.renlabex.families.android.ui.activity

import android.app.Application
import androidx.lifecycle.LiveData
import com.renlabex.families.android.R
import com.renlabex.families.android.data.service.DataError
import com.renlabex.families.android.data.service.feature.activity.ActivityStreamService
import com.renlabex.families.android.ui.FeatureViewModel
import com.renlabex.families.android.ui.clearedBy
import com.renlabex.families.android.ui.cell.ViewState
import com.renlabex.families.android.ui.paging.PaginatedViewModel
import com.renlabex.families.android.ui.paging.SimplePaginatedViewModel
import com.renlabex.families.android.ui.paging.SimplePaginationCellViewModel
import com.renlabex.families.android.ui.refresh.RefreshViewModel
import com.renlabex.families.android.ui.refresh.SimpleRefreshViewModel
import com.renlabex.families.android.ui.state.EmptyViewModel
import com.renlabex.families.android.ui.state.ErrorViewModel
import com.renlabex.families.android.ui.state.SimpleEmptyViewModel
import com.renlabex.families.android.ui.state.SimpleErrorViewModel
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.rx.applyDiffToList
import com.renlabex.families.android.utility.extension.rx.getViewStateObservable
import com.renlabex.families.android.utility.extension.rx.observeOnMain
import com.renlabex.families.android.utility.extension.rx.replayingShareForever
import com.renlabex.families.android.utility.extension.rx.toLiveData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import javax.inject.Inject

class ActivityStreamViewModelImpl @Inject constructor(
    application: Application,
    activityStreamService: ActivityStreamService,
) :
    FeatureViewModel(application, listOf(activityStreamService)),
    ActivityStreamViewModel {

    override val refreshViewModel: RefreshViewModel = SimpleRefreshViewModel(activityStreamService)

    /**
     * Registered through clearedBy(this), like each row view-model created below.
     */
    override val paginatedViewModel: PaginatedViewModel = SimplePaginatedViewModel(activityStreamService)
        .also { it.clearedBy(this) }

    override val errorViewModel: ErrorViewModel

    override val emptyViewModel: EmptyViewModel

    override val dataSource: LiveData<List<ActivityStreamCell>>

    init {
        // applyDiffToList turns each descriptor into an Activity cell that wraps a new
        // ActivityStreamCellViewModelImpl, and registers that view-model to be cleared with this
        // one.
        val activityPreviewCellsObservable =
            activityStreamService.activityObservable
                .applyDiffToList({ descriptor ->
                    ActivityStreamCellViewModelImpl(descriptor, activityStreamService, this)
                        .also { it.clearedBy(this) }
                        .let { Activity(it) }
                })

        val paginationCellViewModel = SimplePaginationCellViewModel(activityStreamService, this)

        // A second error view-model on the same service, with its own message resource; only the
        // inline RefreshError row in dataSource uses it, while the one below is exposed as
        // errorViewModel.
        val refreshErrorViewModel = SimpleErrorViewModel(
            workService = activityStreamService,
            errorActivityResId = R.string.activity_stream_refresh_error_activity,
            contextProvidingViewModel = this,
        )

        errorViewModel = SimpleErrorViewModel(
            workService = activityStreamService,
            errorActivityResId = R.string.activity_stream_error_activity,
            contextProvidingViewModel = this,
        )

        // The empty state's action calls refresh on the service.
        emptyViewModel = SimpleEmptyViewModel(
            titleResId = R.string.activity_stream_empty_title,
            descriptionResId = R.string.activity_stream_empty_description,
            action = activityStreamService::refresh,
            contextProvidingViewModel = this,
        )

        // combineLatest emits nothing until both the cells and the error stream have emitted, then
        // emits again on each change of either. Example: an error with 3 cells gives RefreshError,
        // the 3 cells and NextPage, 5 rows; an error with 0 cells gives only NextPage.
        dataSource =
            Observable.combineLatest(
                activityPreviewCellsObservable,
                activityStreamService.errorObservable,
                BiFunction { cells: List<ActivityStreamCell>, error: Optional<DataError> ->
                    buildList<ActivityStreamCell> {
                        // The inline refresh error is only shown on top of existing content
                        if (error.isPresent() && cells.isNotEmpty()) {
                            add(RefreshError(refreshErrorViewModel))
                        }

                        addAll(cells)
                        // NextPage is appended on every emission, including when there are no
                        // cells.
                        add(NextPage(paginationCellViewModel))
                    }
                },
            )
                .observeOnMain()
                .replayingShareForever(this)
                .toLiveData()
    }

    /**
     * The overall view state comes straight from the service through getViewStateObservable.
     */
    override val viewStateObservable: Observable<ViewState> =
        activityStreamService.getViewStateObservable()
}
