/*
 * Shows an empty state for whichever EmptyViewModel is assigned, binding its image, title,
 * subtitle and action text, and forwarding action clicks back to it. The model sits in a
 * BehaviorRelay, so the subscriptions made on attach switch to each newly assigned model. Those
 * bindings end with the view's lifecycle. onFinishInflate must set binding before
 * onAttachedToWindow reads it.
 */
package com.renlabex.families.android.ui.state

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.BehaviorRelay
import com.renlabex.families.android.databinding.StandardEmptyViewBinding
import com.renlabex.families.android.ui.cell.Drawable
import com.renlabex.families.android.ui.cell.ImageUrl
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.unwrap
import com.renlabex.families.android.utility.extension.rx.bindText
import com.renlabex.families.android.utility.extension.rx.filterNull
import com.trello.rxlifecycle4.kotlin.bindToLifecycle
import io.reactivex.rxjava3.core.Observable

class StandardEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * The relay starts empty, and a null assignment is stored as an empty Optional. Because
     * filterNull drops that, the bound views keep showing the previous model's values.
     */
    private val viewModelRelay: BehaviorRelay<Optional<EmptyViewModel>> =
        BehaviorRelay.createDefault(Optional.empty())
    internal val viewModelObservable: Observable<EmptyViewModel> =
        viewModelRelay.filterNull()

    var viewModel: EmptyViewModel?
        get() = viewModelRelay.value?.unwrap()
        set(value) = viewModelRelay.accept(value.toOptional())

    /**
     * Accessing this before onFinishInflate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: StandardEmptyViewBinding

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = StandardEmptyViewBinding.bind(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // switchMap unsubscribes from the old model's stream whenever a new model arrives.
        viewModelObservable
            .switchMap { it.imageObservable }
            .bindToLifecycle(this)
            .subscribe {
                // A Drawable source is shown by its resource id, a null source clears the image,
                // and an ImageUrl source throws IllegalArgumentException.
                when (val image = it.unwrap()) {
                    is Drawable -> binding.image.setImageResource(image.drawableResId)
                    is ImageUrl -> throw IllegalArgumentException("Only Drawable and null supported")
                    else -> binding.image.setImageDrawable(null)
                }
            }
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
        viewModelObservable
            .switchMap { it.actionObservable }
            .distinctUntilChanged()
            .bindToLifecycle(this)
            .bindText(binding.action)
        binding.action
            .clicks()
            .bindToLifecycle(this)
            .subscribe {
                // The model is read at click time, so clicks while no model is set do nothing.
                viewModel?.action()
            }
    }
}
