/*
 * Keeps a text input with a suggestion list in step with a StandardDropDownViewModel held in a
 * BehaviorRelay, which replays a view model set before attach. onFinishInflate binds the child
 * views, and onAttachedToWindow then opens one stream per property. Each stream is switchMapped,
 * so setting a new view model drops the old one's streams. Hint, suggestions and enabled state
 * flow to the view, the first value fills the text, and later user edits flow back through
 * setValue.
 */
package com.renlabex.families.android.ui.cell

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding4.widget.textChanges
import com.jakewharton.rxrelay3.BehaviorRelay
import com.renlabex.families.android.R
import com.renlabex.families.android.databinding.StandardDropDownBinding
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.rx.filterNull
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.unwrap
import com.trello.rxlifecycle4.kotlin.bindToLifecycle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction

class StandardDropDown @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Starts empty, so the getter returns null until a view model is set.
     */
    private val viewModelRelay =
            BehaviorRelay.createDefault<Optional<StandardDropDownViewModel>>(Optional.empty())

    internal val viewModelObservable =
            viewModelRelay.filterNull()

    var viewModel: StandardDropDownViewModel?
        get() = viewModelRelay.value?.unwrap()
        set(value) = viewModelRelay.accept(value.toOptional())

    lateinit var binding: StandardDropDownBinding

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Must run before onAttachedToWindow, whose subscriptions all read this lateinit binding.
        binding = StandardDropDownBinding.bind(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        viewModelObservable
                .switchMap { it.hintObservable }
                .bindToLifecycle(this)
                .subscribe {
                    binding.layout.hint = it.unwrap()
                }

        viewModelObservable
                .switchMap { it.valueObservable.take(1) }
                .bindToLifecycle(this)
                .subscribe {
                    binding.text.setText(it.unwrap())
                }

        viewModelObservable
                .switchMap { it.valuesObservable }
                .bindToLifecycle(this)
                .subscribe { values ->
                    val adapter = ArrayAdapter(context, R.layout.standard_drop_down_list_item, values)
                    binding.text.setAdapter(adapter)
                }

        // Once the view model value and the text field have both emitted, forward later text edits to the view model
        viewModelObservable
                .switchMap { viewModel ->
                    Observable
                            .combineLatest(
                                    viewModel.valueObservable
                                            .map { it.unwrap() ?: "" },
                                    binding.text.textChanges(),
                                    BiFunction { o1: String, o2: CharSequence ->
                                        if (o1.isEmpty() || o1 == o2.toString()) {
                                            // True when the view model has no value or the text
                                            // already shows it. For example, with value "Red" and
                                            // the text still empty this gives false, and it turns
                                            // true once setText fills in "Red".
                                            return@BiFunction true
                                        } else {
                                            return@BiFunction false
                                        }
                                    }
                            )
                            .filter { it }
                            .take(1)
                            .switchMap { binding.text.textChanges().skip(1) }
                            .map { viewModel to it }
                }
                .bindToLifecycle(this)
                .subscribe {
                    // textChanges emits the current text on subscribe, hence the skip(1) above.
                    // Only edits made after the field matched the value reach setValue, so the
                    // initial empty text never replaces a real value with an empty string.
                    it.first.setValue(it.second.toString())
                }

        viewModelObservable
                .switchMap { it.enabledObservable }
                .bindToLifecycle(this)
                .subscribe {
                    // Enabled state is applied to the wrapping layout, not to the text child.
                    binding.layout.isEnabled = it
                }
    }

}
