/*
 * A layout cell that shows one text, with the text and its enabled state driven by a
 * StandardTextViewModel. The child views are bound after inflation, and both streams are
 * subscribed on attach. Each subscription is bound to the view's lifecycle and follows only the
 * latest model.
 */
package com.renlabex.families.android.ui.cell

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxrelay3.BehaviorRelay
import com.renlabex.families.android.databinding.StandardTextBinding
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.unwrap
import com.renlabex.families.android.utility.extension.rx.filterNull
import com.trello.rxlifecycle4.kotlin.bindToLifecycle
import io.reactivex.rxjava3.core.Observable

class StandardText
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    // Set in onFinishInflate; if it is read before then, it throws
    // UninitializedPropertyAccessException.
    lateinit var binding: StandardTextBinding

    // Starts empty, so the getter returns null until a model is set. The relay replays its latest
    // value to subscriptions made on attach.
    private val viewModelRelay = BehaviorRelay.createDefault<Optional<StandardTextViewModel>>(Optional.empty())
    internal val viewModelObservable: Observable<StandardTextViewModel> = viewModelRelay.filterNull()

    var viewModel: StandardTextViewModel?
        get() = viewModelRelay.value?.unwrap()
        set(value) {
            viewModelRelay.accept(value.toOptional())
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This must happen before attach, because the subscriptions made there write through the
        // binding.
        binding = StandardTextBinding.bind(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // switchMap drops the old model's title stream when the model changes. An empty title
        // unwraps to null, which leaves the text view blank.
        viewModelObservable.switchMap { it.titleObservable }.bindToLifecycle(this).subscribe { text ->
            binding.text.text = text.unwrap()
        }
        // Only the inner text view is enabled or disabled, not this container.
        viewModelObservable.switchMap { it.enabledObservable }.bindToLifecycle(this).subscribe { enabled ->
            binding.text.isEnabled = enabled
        }
    }
}
