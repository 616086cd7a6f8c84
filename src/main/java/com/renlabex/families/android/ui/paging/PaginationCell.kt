/*
 * A ViewAnimator that shows one of three children according to a view model's page state, shows
 * the error title only in the Error state, and forwards error-button clicks to the view model. The
 * view model is held in a relay, so streams subscribed on attach follow later replacements through
 * switchMap. binding must be set in onFinishInflate before onAttachedToWindow uses it.
 */
package com.renlabex.families.android.ui.paging

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewAnimator
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.BehaviorRelay
import com.renlabex.families.android.databinding.PaginationCellBinding
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.rx.bindText
import com.renlabex.families.android.utility.extension.rx.filterNull
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.unwrap
import com.trello.rxlifecycle4.kotlin.bindToLifecycle
import io.reactivex.rxjava3.core.Observable

/**
 * `PaginationCell` switches between its three states:
 * `Loading`, `Error` and `Empty`.
 */
class PaginationCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewAnimator(context, attrs) {

    /**
     * Starts empty, so the getter returns null until a view model is set.
     */
    private val viewModelRelay = BehaviorRelay
        .createDefault<Optional<PaginationCellViewModel>>(Optional.empty())

    /**
     * Emits only assigned view models, so the attach-time streams stay idle until one is set.
     */
    internal val viewModelObservable = viewModelRelay
        .filterNull()

    var viewModel: PaginationCellViewModel?
        get() = viewModelRelay.value?.unwrap()
        set(value) = viewModelRelay.accept(value.toOptional())

    lateinit var binding: PaginationCellBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = PaginationCellBinding.bind(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        viewModelObservable
            .switchMap { it.pageStateObservable }
            .distinctUntilChanged()
            .bindToLifecycle(this)
            .subscribe {
                // The layout's child order must match: 0 loading, 1 error, 2 empty.
                displayedChild = when (it) {
                    PageState.Loading -> 0
                    PageState.Error -> 1
                    PageState.Empty -> 2
                }
            }

        // Outside Error an empty title is bound; distinctUntilChanged keeps the title subscription
        // alive while the state stays Error.
        viewModelObservable
            .switchMap { viewModel ->
                viewModel.pageStateObservable
                    .map { it == PageState.Error }
                    .distinctUntilChanged()
                    .switchMap { isError ->
                        if (isError) viewModel.errorTitleObservable
                        else Observable.just(Optional.empty())
                    }
            }
            .bindToLifecycle(this)
            .bindText(binding.errorTitle)

        // Reads viewModel at click time, so a replaced view model receives the action.
        binding.errorAction
            .clicks()
            .bindToLifecycle(this)
            .subscribe { viewModel?.errorAction() }
    }
}
