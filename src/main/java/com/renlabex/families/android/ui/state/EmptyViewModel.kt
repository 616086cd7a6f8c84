/*
 * Describes an empty state: besides the inherited title and subtitle streams, it exposes an
 * optional action label, an optional image and an action callback.
 */
package com.renlabex.families.android.ui.state

import com.renlabex.families.android.ui.cell.ImageSource
import com.renlabex.families.android.ui.cell.SubtitleViewModel
import com.renlabex.families.android.utility.Optional

import io.reactivex.rxjava3.core.Observable

interface EmptyViewModel : SubtitleViewModel {
    interface Receiver {
        /**
         * Nullable, so a receiving view can hold no model.
         */
        var viewModel: EmptyViewModel?
    }

    val actionObservable: Observable<Optional<out CharSequence>>

    fun action()

    val imageObservable: Observable<Optional<ImageSource>>
}
