/*
 * A view model for the remove accessory: it names the layout to inflate, attaches itself to that
 * view, exposes an enabled stream that defaults to always true, and passes taps to the given
 * callback.
 */
package com.renlabex.families.android.ui.cell

import android.view.View
import com.renlabex.families.android.R
import io.reactivex.rxjava3.core.Observable

class StandardRemoveAccessoryViewModel(
    override val enabledObservable: Observable<Boolean> = Observable.just(true),
    private val tapped: () -> Unit
) : StandardAccessoryViewModel, EnabledViewModel, TappableViewModel {
    /**
     * Assumes the view was inflated from layoutResourceId; any other view type throws
     * ClassCastException.
     */
    override fun prepareView(view: View) {
        (view as StandardRemoveAccessory).viewModel = this
    }

    override fun tapped() {
        tapped.invoke()
    }

    override fun layoutResourceId(): Int = R.layout.standard_remove_accessory
}
