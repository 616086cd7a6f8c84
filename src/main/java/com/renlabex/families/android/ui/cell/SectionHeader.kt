/*
 * Renders a section header title: a TitleViewModel set on viewModel is kept in a relay, and only
 * while the view is in a window is its title stream followed and copied into the bound title view.
 * The binding comes from onFinishInflate, so the layout must be inflated first.
 */
package com.renlabex.families.android.ui.cell

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxrelay3.BehaviorRelay
import com.renlabex.families.android.databinding.SectionHeaderBinding
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.rx.filterNull
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.unwrap
import com.trello.rxlifecycle4.kotlin.bindToLifecycle

class SectionHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: SectionHeaderBinding

    /**
     * The latest view model is replayed to each new subscriber, so one assigned while detached
     * shows up on the next attach.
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
        binding = SectionHeaderBinding.bind(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Switching to a new view model's titles cancels the previous stream, and the whole chain
        // is disposed when the view leaves the window.
        viewModelObservable
            .switchMap { it.titleObservable }
            .bindToLifecycle(this)
            .subscribe {
                binding.title.text = it.unwrap()
            }
    }
}
