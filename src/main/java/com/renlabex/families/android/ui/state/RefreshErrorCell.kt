/*
 * A frame layout that shows an ErrorViewModel's title and subtitle and forwards clicks on its
 * action view to the model's action(). The model sits in a BehaviorRelay, so a model set before
 * attachment is still picked up by the bindings made in onAttachedToWindow. switchMap moves the
 * text bindings to each newly set model. binding must be assigned in onFinishInflate before
 * attachment, and every subscription is tied to the view's lifecycle.
 */
package com.renlabex.families.android.ui.state

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatFrameLayout

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.BehaviorRelay
import com.renlabex.families.android.databinding.RefreshErrorCellBinding
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.unwrap
import com.renlabex.families.android.utility.extension.rx.filterNull
import com.renlabex.families.android.utility.extension.rx.bindText
import com.trello.rxlifecycle4.kotlin.bindToLifecycle

import io.reactivex.rxjava3.core.Observable

class RefreshErrorCell @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Starts with an empty Optional, so the relay always has a value and setting null stores an
     * empty one.
     */
    private val viewModelRelay = BehaviorRelay.createDefault<Optional<ErrorViewModel>>(Optional.empty())

    var viewModel: ErrorViewModel?
        get() = viewModelRelay.value?.unwrap()
        set(value) = viewModelRelay.accept(value.toOptional())

    /**
     * Derived from the relay, so the bindings follow every model assigned through viewModel.
     */
    internal val viewModelObservable: Observable<ErrorViewModel> = viewModelRelay.filterNull()

    /**
     * Reading this before onFinishInflate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RefreshErrorCellBinding

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = RefreshErrorCellBinding.bind(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // distinctUntilChanged skips rewriting the same text twice in a row.
        viewModelObservable
            .switchMap { it.titleObservable }
            .distinctUntilChanged()
            .bindToLifecycle(this)
            .bindText(binding.title)
        viewModelObservable
            .switchMap { it.subtitleObservable }
            .distinctUntilChanged()
            .bindToLifecycle(this)
            .bindText(binding.subtitle)
        binding.action.clicks()
            .bindToLifecycle(this)
            .subscribe {
                // Reads the current model at click time, so a click with no model set does
                // nothing.
                viewModel?.action()
            }
    }
}
