/*
 * Binds an editable text field and its layout to a view model that can be replaced at any time
 * through the viewModel property. Setting the property pushes into a behavior relay, and each
 * subscription made on attach switches to the newest model, dropping the previous model's streams.
 * The text is copied in once per model. Hint, enabled state and input type keep following their
 * streams, and user edits return through setText.
 */
package com.renlabex.families.android.ui.cell

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding4.widget.textChanges
import com.jakewharton.rxrelay3.BehaviorRelay
import com.renlabex.families.android.databinding.StandardTextFieldBinding
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.unwrap
import com.renlabex.families.android.utility.extension.rx.filterNull
import com.trello.rxlifecycle4.kotlin.bindToLifecycle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction

class StandardTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var binding: StandardTextFieldBinding

    /**
     * Starts with an empty Optional, so a model set before attach is still replayed to the
     * subscriptions made in onAttachedToWindow.
     */
    private val viewModelRelay = BehaviorRelay.createDefault(Optional.empty<StandardTextFieldViewModel>())
    internal val viewModelObservable = viewModelRelay.filterNull()

    var viewModel: StandardTextFieldViewModel?
        get() = viewModelRelay.value?.unwrap()
        set(value) {
            viewModelRelay.accept(value.toOptional())
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = StandardTextFieldBinding.bind(this)
    }

    /**
     * Runs on every attach, and bindToLifecycle ties each stream to this view. Write-back first
     * waits until the model text, with null read as empty, equals the field text. It then follows
     * fresh textChanges, skipping the current value they emit first. For example, once model text
     * Ann is copied in, typing Anne calls setText with Anne, and Ann itself is never echoed back.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // take(1) copies the model text into the field once, so later model emissions never
        // overwrite what the user is typing.
        viewModelObservable
            .switchMap { viewModel -> viewModel.textObservable.take(1) }
            .bindToLifecycle(this)
            .subscribe { text -> binding.text.setText(text.unwrap()) }

        viewModelObservable
            .switchMap { viewModel -> viewModel.hintObservable }
            .bindToLifecycle(this)
            .subscribe { hint -> binding.layout.hint = hint.unwrap() }

        // Once both the view model text and the field text are known, forward only later edits
        viewModelObservable
            .switchMap { viewModel ->
                Observable.combineLatest(
                    viewModel.textObservable.map { it.unwrap() ?: "" },
                    binding.text.textChanges(),
                    BiFunction<String, CharSequence, Boolean> { viewModelValue, textFieldValue ->
                        viewModelValue == textFieldValue.toString()
                    }
                )
                    .filter { it }
                    .take(1)
                    .switchMap { binding.text.textChanges().skip(1) }
                    .map { Pair(viewModel, it) }
            }
            .bindToLifecycle(this)
            .subscribe { (viewModel, text) ->
                viewModel.setText(text.toString())
            }

        viewModelObservable
            .switchMap { viewModel -> viewModel.enabledObservable }
            .bindToLifecycle(this)
            .subscribe { isEnabled -> binding.layout.isEnabled = isEnabled }

        viewModelObservable
            .switchMap { viewModel -> viewModel.inputTypeObservable }
            .bindToLifecycle(this)
            .distinctUntilChanged()
            .subscribe { inputType ->
                binding.text.inputType = inputType.flags

                when (inputType) {
                    is InputType.SingleLine -> {
                        binding.text.isSingleLine = true
                    }
                    is InputType.MultiLine -> {
                        binding.text.isSingleLine = false
                        binding.text.minLines = 6
                    }
                }
            }
    }
}
