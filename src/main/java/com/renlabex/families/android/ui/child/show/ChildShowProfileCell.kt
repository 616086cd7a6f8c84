/*
 * Shows a child's profile row with a title, a subtitle and an avatar, plus an edit button that
 * appears while editing. A view model is pushed into the relay, and on attach each visible
 * property is driven by a switchMap over that relay, so setting a new view model drops the old
 * one's streams. Clicks on the edit button or the avatar call edit(), and the editing and
 * view-state streams decide what is visible and enabled.
 */
package com.renlabex.families.android.ui.child.show

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatFrameLayout
import androidx.core.view.isVisible
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.BehaviorRelay
import com.renlabex.families.android.databinding.ChildShowProfileCellBinding
import com.renlabex.families.android.ui.cell.ViewState
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.unwrap
import com.renlabex.families.android.utility.extension.rx.bindProfileImage
import com.renlabex.families.android.utility.extension.rx.filterNull
import com.trello.rxlifecycle4.kotlin.bindToLifecycle
import io.reactivex.rxjava3.core.Observable

class ChildShowProfileCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppCompatFrameLayout(context, attrs, defStyleAttr) {
    /**
     * Starts empty, so the getter returns null until a view model is set; as a BehaviorRelay it
     * replays its latest value, so a view model set before attach is still applied on attach.
     */
    private val viewModelRelay = BehaviorRelay.createDefault<Optional<ChildShowProfileViewModel>>(Optional.empty())
    /**
     * Emits only view models that are present, so clearing the view model leaves the last one's
     * streams running.
     */
    internal val viewModelObservable: Observable<ChildShowProfileViewModel> = viewModelRelay.filterNull()
    var viewModel: ChildShowProfileViewModel?
        get() = viewModelRelay.value?.unwrap()
        set(value) {
            viewModelRelay.accept(value.toOptional())
        }

    /**
     * Assigned in onFinishInflate, so the cell must be inflated from XML before it is attached, or
     * the subscriptions below fail on first access.
     */
    lateinit var binding: ChildShowProfileCellBinding

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = ChildShowProfileCellBinding.bind(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Subscriptions are made on each attach; bindToLifecycle ends them on detach, so
        // reattaching does not stack duplicates.
        viewModelObservable.switchMap { it.titleObservable }.bindToLifecycle(this).subscribe { binding.title.text = it.unwrap() }
        viewModelObservable.switchMap { it.subtitleObservable }.bindToLifecycle(this).subscribe { binding.subtitle.text = it.unwrap() }

        // distinctUntilChanged keeps the same avatar value from being bound to the icon again.
        viewModelObservable.switchMap { it.avatarImageObservable }.distinctUntilChanged().bindToLifecycle(this).bindProfileImage(binding.icon)

        // Reads viewModel at click time, so a click always goes to the current view model.
        Observable.merge(binding.edit.clicks(), binding.icon.clicks()).bindToLifecycle(this).subscribe { viewModel?.edit() }

        // Animate the editing toggle only after the initial state has been applied
        var everShown = false

        // The first value, for example false, is applied instantly; a later true is animated
        // together over 250 ms.
        viewModelObservable.switchMap { it.isEditingObservable }
            .distinctUntilChanged()
            .bindToLifecycle(this)
            .subscribe { editing ->
                if (everShown) {
                    TransitionManager.beginDelayedTransition(this, AutoTransition().apply {
                        setOrdering(TransitionSet.ORDERING_TOGETHER)
                        setDuration(250L)
                    })
                }
                everShown = true

                binding.title.isVisible = !editing
                binding.subtitle.isVisible = !editing

                binding.edit.isVisible = editing
                // The icon is tappable only while editing and while the edit button is enabled;
                // the view-state stream below also sets it, and whichever emits last wins.
                binding.icon.isEnabled = editing && binding.edit.isEnabled
            }

        // The edit button is enabled only in the Normal view state.
        viewModelObservable.switchMap { viewModel -> viewModel.viewStateObservable.map { it == ViewState.Normal } }
            .distinctUntilChanged()
            .bindToLifecycle(this)
            .subscribe { binding.edit.isEnabled = it }

        // The icon rule is recomputed when either input changes: Normal and editing gives true,
        // and any other state gives false.
        viewModelObservable.switchMap { viewModel -> Observable.combineLatest(viewModel.viewStateObservable.map { it == ViewState.Normal }, viewModel.isEditingObservable, { a, b -> a && b }) }
            .distinctUntilChanged()
            .bindToLifecycle(this)
            .subscribe { binding.icon.isEnabled = it }
    }
}
