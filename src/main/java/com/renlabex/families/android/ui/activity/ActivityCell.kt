/*
 * Renders one activity-stream row by binding a swappable view model's reactive streams to the
 * views inflated into this layout. Setting viewModel pushes it into a relay, and every binding
 * switches to the newest model's streams, so replacing the model drops the old model's updates.
 * The bindings are made on attach and tied to this view's lifecycle, and they read binding, which
 * is set once inflation finishes.
 */
package com.renlabex.families.android.ui.activity

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatFrameLayout
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.BehaviorRelay
import com.renlabex.families.android.databinding.ActivityCellBinding
import com.renlabex.families.android.ui.cell.ColorSource
import com.renlabex.families.android.ui.cell.ImageSource
import com.renlabex.families.android.ui.cell.ViewState
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.unwrap
import com.renlabex.families.android.utility.extension.rx.bindProfileImage
import com.renlabex.families.android.utility.extension.rx.bindText
import com.renlabex.families.android.utility.extension.rx.filterNull
import com.trello.rxlifecycle4.kotlin.bindToLifecycle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction

class ActivityCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppCompatFrameLayout(context, attrs, defStyleAttr) {
    /**
     * Starts with an empty Optional so there is a current value before any model is assigned.
     */
    private val viewModelRelay = BehaviorRelay.createDefault<Optional<ActivityStreamCellViewModel>>(Optional.empty())
    /**
     * Every binding below derives from this stream, so each one follows the latest assigned model.
     */
    internal val viewModelObservable = viewModelRelay.filterNull()
    var viewModel: ActivityStreamCellViewModel?
        get() = viewModelRelay.value?.unwrap()
        set(value) {
            // Assigning null stores an empty Optional rather than dropping the value.
            viewModelRelay.accept(value.toOptional())
        }
    /**
     * Not usable until onFinishInflate runs; the attach bindings depend on that order.
     */
    lateinit var binding: ActivityCellBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ActivityCellBinding.bind(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // switchMap disposes the previous model's title stream as soon as a new model arrives.
        viewModelObservable.switchMap { it.titleObservable }
            .bindToLifecycle(this)
            .bindText(binding.title, 0)

        viewModelObservable.switchMap { it.subtitleObservable }
            .bindToLifecycle(this)
            .bindText(binding.subtitle)

        viewModelObservable.switchMap { it.dateObservable }
            .bindToLifecycle(this)
            .bindText(binding.date)

        // Skips reloading the profile image when the same image source is emitted again.
        viewModelObservable.switchMap { it.avatarImageObservable }
            .distinctUntilChanged()
            .bindToLifecycle(this)
            .bindProfileImage(binding.icon)

        // Only the Disabled state turns the layout off; every other view state leaves it enabled.
        viewModelObservable.switchMap { it.viewStateObservable }
            .map { it != ViewState.Disabled }
            .distinctUntilChanged()
            .bindToLifecycle(this)
            .subscribe {
                binding.layout.isEnabled = it
            }

        // Clicks are observed only while the model reports enabled; a false value switches to an
        // empty stream, which removes the click subscription.
        viewModelObservable.switchMap { viewModel ->
            viewModel.enabledObservable.switchMap {
                when (it) {
                    true -> binding.layout.clicks()
                    false -> Observable.empty()
                }
            }
        }.bindToLifecycle(this)
            .subscribe {
                // Reads the model current at tap time, not the one that started this chain, so the
                // null check matters.
                viewModel?.tapped()
            }

        // combineLatest waits until both icon and color have emitted, then re-emits the pair
        // whenever either changes.
        viewModelObservable.switchMap { viewModel ->
            Observable.combineLatest(
                viewModel.informationIconObservable,
                viewModel.informationColorObservable,
                BiFunction { a: ImageSource, b: ColorSource -> Pair(a, b) }
            )
        }.bindToLifecycle(this)
            .subscribe { (iconImageSource, iconImageColor) ->
                binding.avatarInformationView.setIconAndColor(iconImageSource, iconImageColor)
            }
    }
}
