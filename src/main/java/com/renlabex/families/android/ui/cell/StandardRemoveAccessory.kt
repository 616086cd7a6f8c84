/*
 * An image view that forwards taps to its view model and mirrors the model's enabled stream into
 * its own enabled state. The model is held in a relay that always has a value, so it can be set
 * before or after the view is attached. Both subscriptions are created on attach and bound to the
 * view's lifecycle, so they are disposed on detach and created again on the next attach.
 */
package com.renlabex.families.android.ui.cell

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.BehaviorRelay
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.unwrap
import com.renlabex.families.android.utility.extension.rx.filterNull
import com.trello.rxlifecycle4.kotlin.bindToLifecycle
import io.reactivex.rxjava3.core.Observable

class StandardRemoveAccessory
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    // Starts empty, so the getter returns null until a model is set. The relay replays its latest
    // value, so the subscriptions made on attach still receive a model that was set earlier.
    private val viewModelRelay = BehaviorRelay.createDefault<Optional<StandardRemoveAccessoryViewModel>>(Optional.empty())
    internal val viewModelObservable: Observable<StandardRemoveAccessoryViewModel> = viewModelRelay.filterNull()

    var viewModel: StandardRemoveAccessoryViewModel?
        get() = viewModelRelay.value?.unwrap()
        set(value) {
            viewModelRelay.accept(value.toOptional())
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The model is read at tap time, so taps reach whichever model is current; with no model
        // set, a tap does nothing.
        clicks().bindToLifecycle(this).subscribe { viewModel?.tapped() }
        // switchMap drops the previous model's enabled stream when a new model arrives, so stale
        // values cannot override the new one.
        viewModelObservable.switchMap { it.enabledObservable }.bindToLifecycle(this).subscribe { enabled -> isEnabled = enabled }
    }
}
