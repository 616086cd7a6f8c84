/*
 * Implements a borderless text button that renders a swappable view model. The current view model
 * is held in a BehaviorRelay, so a model set before the view is attached is replayed to the
 * subscriptions made in onAttachedToWindow. Each of those subscriptions uses switchMap to follow
 * only the latest model and is bound to the view's lifecycle. The binding is created in
 * onFinishInflate, which must run before the view is attached.
 */
package com.renlabex.families.android.ui.cell

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatFrameLayout
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.BehaviorRelay
import com.renlabex.families.android.R
import com.renlabex.families.android.databinding.StandardButtonBinding
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.rx.filterNull
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.unwrap
import com.trello.rxlifecycle4.kotlin.bindToLifecycle
import io.reactivex.rxjava3.core.Observable

class StandardButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : AppCompatFrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: StandardButtonBinding

    /**
     * Starts as an empty Optional, so viewModel reads null until a model is set.
     */
    private val viewModelRelay = BehaviorRelay.createDefault(Optional.empty<StandardButtonViewModel>())
    private val viewModelObservable: Observable<StandardButtonViewModel> = viewModelRelay.filterNull()
    /**
     * Setting null stores an empty Optional rather than skipping the relay.
     */
    var viewModel: StandardButtonViewModel?
        get() = viewModelRelay.value?.unwrap()
        set(value) = viewModelRelay.accept(value.toOptional())

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The lateinit binding must be set here before onAttachedToWindow reads it.
        binding = StandardButtonBinding.bind(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The title arrives wrapped and is unwrapped before it is shown.
        viewModelObservable.switchMap { it.titleObservable }
                .bindToLifecycle(this)
                .subscribe { binding.title.text = it.unwrap() }

        viewModelObservable.switchMap { it.enabledObservable }
                .bindToLifecycle(this)
                .subscribe { binding.title.isEnabled = it }

        viewModelObservable.switchMap { it.buttonTypeObservable }
                .bindToLifecycle(this)
                .subscribe {
                    // Normal uses the accent color with the accent borderless background, and
                    // Error uses the error color with the error background.
                    when (it) {
                        ButtonType.Normal -> {
                            binding.title.setTextColor(ContextCompat.getColor(context, R.color.app_accent))
                            binding.title.setBackgroundResource(R.drawable.button_borderless_accent)
                        }
                        ButtonType.Error -> {
                            binding.title.setTextColor(ContextCompat.getColor(context, R.color.error))
                            binding.title.setBackgroundResource(R.drawable.button_borderless_error)
                        }
                    }
                }

        binding.title.clicks()
                .bindToLifecycle(this)
                .subscribe {
                    // Reads the model at click time, so a tap with no model set does nothing.
                    viewModel?.tapped()
                }
    }
}
