/*
 * Displays a list cell whose title, subtitle, avatar, enabled state, tap handling, end accessory
 * and height follow the streams of the view model last set. Setting viewModel pushes it into a
 * replaying relay. Each binding made on attach switches to the new model's streams, so a model set
 * before attach is still picked up. Every subscription ends on detach and is made again on the
 * next attach.
 */
package com.renlabex.families.android.ui.cell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatFrameLayout
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.BehaviorRelay
import com.renlabex.families.android.R
import com.renlabex.families.android.databinding.StandardCellBinding
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.rx.bindProfileImage
import com.renlabex.families.android.utility.extension.rx.bindText
import com.renlabex.families.android.utility.extension.rx.filterNull
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.unwrap
import com.trello.rxlifecycle4.kotlin.bindToLifecycle
import io.reactivex.rxjava3.core.Observable

class StandardCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppCompatFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set only in onFinishInflate, so the cell must be inflated from XML before it is attached, or
     * the bindings fail.
     */
    lateinit var binding: StandardCellBinding

    /**
     * Layout resource of the view now in accessoryContainer. It is kept while the accessory is
     * hidden, so showing the same layout again reuses that view.
     */
    private var lastInflatedEndAccessoryId: Int? = null
    /**
     * Runs at the end of each attach, after all bindings are subscribed.
     */
    internal var onAttachedToWindowCallback: ((StandardCell) -> Unit)? = null

    /**
     * Starts empty and replays its latest value, so the bindings made on attach get the current
     * model at once.
     */
    private val viewModelRelay = BehaviorRelay.createDefault(Optional.empty<StandardCellViewModel>())
    internal val viewModelObservable = viewModelRelay.filterNull()

    var viewModel: StandardCellViewModel?
        get() = viewModelRelay.value?.unwrap()
        set(value) = viewModelRelay.accept(value.toOptional())

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = StandardCellBinding.bind(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // switchMap drops the old model's stream as soon as a new model arrives.
        viewModelObservable.switchMap { it.titleObservable }.bindToLifecycle(this).bindText(binding.title, 0)
        viewModelObservable.switchMap { it.subtitleObservable }.bindToLifecycle(this).bindText(binding.subtitle)
        // Repeated equal avatar values are skipped, so the image is not bound again for the same
        // value.
        viewModelObservable.switchMap { it.avatarImageObservable }.distinctUntilChanged().bindToLifecycle(this).bindProfileImage(binding.icon)

        // Only ViewState.Disabled turns the layout off; every other state enables it.
        viewModelObservable.switchMap { it.viewStateObservable }.map { it != ViewState.Disabled }.distinctUntilChanged().bindToLifecycle(this).subscribe {
            binding.layout.isEnabled = it
        }

        // While the model is disabled the inner stream is empty, so clicks are ignored. A click
        // calls tapped on whatever model is current at that moment.
        viewModelObservable.switchMap { vm ->
            vm.enabledObservable.switchMap { if (it) binding.layout.clicks() else Observable.empty() }
        }.bindToLifecycle(this).subscribe { viewModel?.tapped() }

        // Equal accessory values in a row are skipped, which avoids a repeated transition and a
        // repeated prepareView.
        viewModelObservable.switchMap { it.endAccessoryViewModelObservable }.distinctUntilChanged().bindToLifecycle(this).subscribe { endAccessoryViewModelOptional ->
            val endAccessoryViewModel = endAccessoryViewModelOptional.unwrap()

            // Animates the visibility and child changes made below together over 250 ms.
            TransitionManager.beginDelayedTransition(this, AutoTransition().apply {
                setOrdering(TransitionSet.ORDERING_TOGETHER)
                setDuration(250L)
            })

            // A missing accessory only hides the container; the child view stays inside it.
            if (endAccessoryViewModel == null) {
                binding.accessoryContainer.isVisible = false
                return@subscribe
            }

            // Reuse the already inflated accessory view when the layout has not changed
            val endAccessoryView = if (lastInflatedEndAccessoryId != null && lastInflatedEndAccessoryId == endAccessoryViewModel.layoutResourceId()) {
                // Only one child is ever added to the container, so index 0 is that view.
                binding.accessoryContainer[0]
            }
            else {
                // Inflated without attaching, so it gets the container's layout params, then it
                // replaces any old child.
                val endAccessoryView = LayoutInflater.from(context).inflate(endAccessoryViewModel.layoutResourceId(), binding.accessoryContainer, false)

                binding.accessoryContainer.removeAllViews()
                binding.accessoryContainer.addView(endAccessoryView)
                lastInflatedEndAccessoryId = endAccessoryViewModel.layoutResourceId()

                endAccessoryView
            }

            // Runs on reused and new views alike, so either one shows the current accessory model.
            endAccessoryViewModel.prepareView(endAccessoryView)
            binding.accessoryContainer.isVisible = true
        }

        // Heights come from dimension resources, and layout is requested only when the height
        // changes; any other type leaves the height and line count as they are.
        viewModelObservable.switchMap { it.listItemTypeObservable }.bindToLifecycle(this).subscribe {
            when (it) {
                ListItemType.SingleLine -> {
                    val cellHeight = context.resources.getDimensionPixelSize(R.dimen.single_line_cell_height)
                    if (binding.layout.layoutParams.height != cellHeight) {
                        binding.layout.layoutParams.height = cellHeight
                        binding.layout.requestLayout()
                    }
                    binding.subtitle.setLines(1)
                }
                ListItemType.TwoLine -> {
                    val cellHeight = context.resources.getDimensionPixelSize(R.dimen.two_line_cell_height)
                    if (binding.layout.layoutParams.height != cellHeight) {
                        binding.layout.layoutParams.height = cellHeight
                        binding.layout.requestLayout()
                    }
                    binding.subtitle.setLines(1)
                }
                ListItemType.ThreeLine -> {
                    val cellHeight = context.resources.getDimensionPixelSize(R.dimen.three_line_cell_height)
                    if (binding.layout.layoutParams.height != cellHeight) {
                        binding.layout.layoutParams.height = cellHeight
                        binding.layout.requestLayout()
                    }
                    // Only ThreeLine lets the subtitle take two lines.
                    binding.subtitle.setLines(2)
                }
                else -> {
                }
            }
        }

        onAttachedToWindowCallback?.invoke(this)
    }
}
