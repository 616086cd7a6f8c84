/*
 * A swipe-to-refresh view that binds to a RefreshViewModel held in a relay. Pulling down calls the
 * model's refresh, and a false value from the model's refreshing stream stops the spinner. Because
 * switchMap follows the latest model, the viewModel can be set or replaced at any time. Both
 * subscriptions start in onAttachedToWindow and are bound to the view's lifecycle.
 */
package com.renlabex.families.android.ui.refresh

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding4.swiperefreshlayout.refreshes
import com.jakewharton.rxrelay3.BehaviorRelay
import com.renlabex.families.android.R
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.unwrap
import com.renlabex.families.android.utility.extension.rx.filterNull
import com.renlabex.families.android.view.PreMeasureSwipeRefreshLayout
import com.trello.rxlifecycle4.kotlin.bindToLifecycle
import io.reactivex.rxjava3.core.Observable

class RefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PreMeasureSwipeRefreshLayout(context, attrs) {

    /**
     * Starts empty, so the getter returns null until a model is set. The relay replays the current
     * model to new subscribers, so a model set before attachment is still picked up.
     */
    private val viewModelRelay = BehaviorRelay.createDefault<Optional<RefreshViewModel>>(Optional.empty())
    internal val viewModelObservable: Observable<RefreshViewModel> = viewModelRelay.filterNull()

    init {
        setColorSchemeColors(ContextCompat.getColor(context, R.color.app_accent))
    }

    var viewModel: RefreshViewModel?
        get() = viewModelRelay.value?.unwrap()
        set(value) {
            viewModelRelay.accept(value.toOptional())
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Only the end of a refresh is pushed to the view; the swipe gesture shows the spinner itself.
        viewModelObservable
            .switchMap { it.refreshingObservable }
            .filter { !it }
            .bindToLifecycle(this)
            .subscribe { isRefreshing = it }

        // If no model is set when the user swipes, viewModel is null and the swipe starts nothing.
        refreshes().bindToLifecycle(this)
            .subscribe { viewModel?.refresh() }
    }
}
