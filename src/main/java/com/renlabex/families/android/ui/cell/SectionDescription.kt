/*
 * Shows a TitleViewModel's title in a ConstraintLayout: the viewModel setter feeds a relay, and
 * while the view is attached the current view model's title stream is written into the title text
 * view. The binding is created in onFinishInflate, so this view must be inflated before it is
 * attached.
 */
package com.renlabex.families.android.ui.cell

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxrelay3.BehaviorRelay
import com.renlabex.families.android.databinding.SectionDescriptionBinding
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.rx.filterNull
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.unwrap
import com.trello.rxlifecycle4.kotlin.bindToLifecycle

class SectionDescription @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: SectionDescriptionBinding

    /**
     * A BehaviorRelay replays its latest value, so a view model set before attaching still reaches
     * the subscription made in onAttachedToWindow.
     */
    private val viewModelRelay = BehaviorRelay.create<Optional<TitleViewModel>>()
    private val viewModelObservable = viewModelRelay.filterNull()

    var viewModel: TitleViewModel?
        get() = viewModelRelay.value?.unwrap()
        set(value) {
            viewModelRelay.accept(value.toOptional())
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SectionDescriptionBinding.bind(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // switchMap drops the old title stream when a new view model arrives, and bindToLifecycle
        // ends the subscription on detach, so each attach subscribes again.
        viewModelObservable
            .switchMap { it.titleObservable }
            .bindToLifecycle(this)
            .subscribe {
                binding.title.text = it.unwrap()
            }
    }
}
