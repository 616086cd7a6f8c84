/*
 * Shows a document cell whose name, size and enabled state come from the current view model's
 * streams, and forwards taps to that model. The model sits in a relay, so views bound later still
 * receive the latest one.
 */
package com.renlabex.families.android.ui.cell

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatFrameLayout
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.BehaviorRelay
import com.renlabex.families.android.databinding.StandardDocumentBinding
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.rx.filterNull
import com.renlabex.families.android.utility.extension.rx.bindText
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.unwrap
import com.trello.rxlifecycle4.kotlin.bindToLifecycle
import io.reactivex.rxjava3.core.Observable

/**
 * Displays a document's name and size.
 *
 * Supports tapping.
 */
class StandardDocument @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet?,
                                                 defStyleAttr: Int = 0
) : AppCompatFrameLayout(context, attrs, defStyleAttr) {

    private val viewModelRelay: BehaviorRelay<Optional<StandardDocumentViewModel>> = BehaviorRelay.createDefault(Optional.empty())
    /**
     * switchMap over this stream below drops the previous model's streams whenever a new model is
     * set.
     */
    internal val viewModelObservable: Observable<StandardDocumentViewModel> = viewModelRelay.filterNull()
    var viewModel: StandardDocumentViewModel?
        get() = viewModelRelay.value?.unwrap()
        set(value) = viewModelRelay.accept(value.toOptional())

    lateinit var binding: StandardDocumentBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding exists only after XML inflation; onAttachedToWindow reads it, so a view
        // built without inflation would fail there.
        binding = StandardDocumentBinding.bind(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Subscriptions are made on each attach and bound to the view's lifecycle, so they are
        // released rather than piling up.
        viewModelObservable.switchMap { it.titleObservable }.bindToLifecycle(this).bindText(binding.name)
        viewModelObservable.switchMap { it.subtitleObservable }.bindToLifecycle(this).bindText(binding.size)
        // distinctUntilChanged skips repeated equal flags, so isEnabled is set only when the value
        // changes.
        viewModelObservable.switchMap { it.enabledObservable }.distinctUntilChanged().bindToLifecycle(this).subscribe { binding.document.isEnabled = it }
        // The model is read at tap time, so taps reach the current model and are ignored while it
        // is null.
        binding.document.clicks().bindToLifecycle(this).subscribe { viewModel?.tapped() }
    }

}
