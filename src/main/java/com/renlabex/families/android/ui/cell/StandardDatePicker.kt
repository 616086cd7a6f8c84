/*
 * Shows a read-only text field whose text, hint and enabled state follow the current
 * StandardDatePickerViewModel. Tapping the field, giving it focus or clicking its end icon asks
 * that model to select a date. The model sits in a BehaviorRelay, so the streams subscribed on
 * attach get the latest model and switch over when it is replaced.
 */
package com.renlabex.families.android.ui.cell

import android.content.Context
import android.text.InputType
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.view.focusChanges
import com.jakewharton.rxrelay3.BehaviorRelay
import com.renlabex.families.android.databinding.StandardDatePickerBinding
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.unwrap
import com.renlabex.families.android.utility.extension.rx.filterNull
import com.trello.rxlifecycle4.kotlin.bindToLifecycle

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

class StandardDatePicker @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var binding: StandardDatePickerBinding

    /**
     * Starts empty; filterNull drops empty values, so switchMap only receives real models.
     */
    private val viewModelRelay = BehaviorRelay.createDefault<Optional<StandardDatePickerViewModel>>(
            Optional.empty()
    )
    internal val viewModelObservable = viewModelRelay.filterNull()

    var viewModel: StandardDatePickerViewModel?
        get() {
            return viewModelRelay.value?.unwrap()
        }
        set(value) {
            viewModelRelay.accept(value.toOptional())
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = StandardDatePickerBinding.bind(this)
        binding.text.apply {
            // With TYPE_NULL and no key listener, neither the keyboard nor typing can edit the
            // field, so it only shows text set from the model.
            inputType = InputType.TYPE_NULL
            keyListener = null
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // switchMap drops the previous model's stream when a new model arrives, so a recycled view
        // does not keep showing an earlier row's text.
        viewModelObservable.switchMap { it.textObservable }
                .bindToLifecycle(this)
                .subscribe {
                    binding.text.setText(it.unwrap())
                }
        viewModelObservable.switchMap { it.hintObservable }
                .bindToLifecycle(this)
                .subscribe {
                    binding.layout.hint = it.unwrap()
                }
        Observable.merge(
                binding.text.clicks(),
                binding.text.focusChanges()
                        .debounce(0, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .filter { it == true }
        )
                .bindToLifecycle(this)
                .subscribe {
                    viewModel?.selectDate()
                }
        binding.layout.setEndIconOnClickListener {
            viewModel?.selectDate()
        }
        viewModelObservable.switchMap { it.enabledObservable }
                .bindToLifecycle(this)
                .subscribe {
                    binding.layout.isEnabled = it
                }
    }

    override fun onDetachedFromWindow() {
        // Clears the listener set in onAttachedToWindow; the next attach sets it again.
        binding.layout.setEndIconOnClickListener(null)
        super.onDetachedFromWindow()
    }
}
