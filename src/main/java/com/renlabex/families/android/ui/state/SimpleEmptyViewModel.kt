/*
 * Builds an EmptyViewModel from resource ids. Title, description and action strings are looked up
 * through contextProvidingViewModel only when first subscribed and are then replayed to later
 * subscribers. The image is a fixed Drawable wrapper. An action label is emitted only when both
 * actionResId and the action lambda are non-null.
 */
package com.renlabex.families.android.ui.state

import com.jakewharton.rx3.replayingShare
import com.renlabex.families.android.R
import com.renlabex.families.android.ui.ContextProvidingViewModel
import com.renlabex.families.android.ui.cell.Drawable
import com.renlabex.families.android.ui.cell.ImageSource
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.toOptional

import io.reactivex.rxjava3.core.Observable

class SimpleEmptyViewModel(
    emptyImageResId: Int? = R.drawable.ic_channels_empty,
    titleResId: Int,
    descriptionResId: Int? = null,
    actionResId: Int? = R.string.refresh_action,
    private val action: (() -> Unit)? = null,
    contextProvidingViewModel: ContextProvidingViewModel,
) : EmptyViewModel {
    /**
     * defer delays getString until subscription, and replayingShare shares that lookup and replays
     * its last string to later subscribers.
     */
    override val titleObservable: Observable<Optional<out CharSequence>> =
        Observable.defer<Optional<out CharSequence>> { Observable.just(contextProvidingViewModel.getString(titleResId).toOptional()) }
            .replayingShare()

    /**
     * With no descriptionResId, the subtitle is a single empty Optional.
     */
    override val subtitleObservable: Observable<Optional<out CharSequence>> =
        descriptionResId?.let {
            Observable.defer<Optional<out CharSequence>> { Observable.just(contextProvidingViewModel.getString(descriptionResId).toOptional()) }
                .replayingShare()
        } ?: Observable.just(Optional.empty())

    override val actionObservable: Observable<Optional<out CharSequence>> =
        if (actionResId != null && action != null) {
            Observable.defer<Optional<out CharSequence>> { Observable.just(contextProvidingViewModel.getString(actionResId).toOptional()) }
                .replayingShare()
        } else {
            Observable.just(Optional.empty())
        }

    /**
     * A null emptyImageResId gives an empty Optional. The default gives
     * Drawable(R.drawable.ic_channels_empty).
     */
    override val imageObservable: Observable<Optional<ImageSource>> =
        Observable.just(Optional.ofNullable(emptyImageResId).map { Drawable(it) })

    override fun action() {
        // Does nothing when no lambda was given.
        action?.invoke()
    }
}
