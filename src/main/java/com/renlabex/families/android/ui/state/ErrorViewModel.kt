/*
 * Describes an error state with the same shape as an empty state: inherited title and subtitle, an
 * optional action label, an optional image and an action callback.
 */
package com.renlabex.families.android.ui.state

import com.renlabex.families.android.ui.cell.ImageSource
import com.renlabex.families.android.ui.cell.SubtitleViewModel
import com.renlabex.families.android.utility.Optional

import io.reactivex.rxjava3.core.Observable

interface ErrorViewModel : SubtitleViewModel {
    interface Receiver {
        var viewModel: ErrorViewModel?
    }

    val actionObservable: Observable<Optional<out CharSequence>>

    val imageObservable: Observable<Optional<ImageSource>>

    fun action()
}
