/*
 * Turns a WorkService's error stream into the title, subtitle, image and retry-action text of an
 * ErrorViewModel, and retries by asking the service to refresh. Null errors are dropped, and an
 * error equal to the previous one is ignored. The remaining errors are moved to the main thread
 * and shared with replay, so title, subtitle and image all derive from the same latest error.
 * Subscribers that arrive late still get that error immediately.
 */
package com.renlabex.families.android.ui.state

import androidx.annotation.StringRes
import com.jakewharton.rx3.replayingShare
import com.renlabex.families.android.R
import com.renlabex.families.android.data.service.DataError
import com.renlabex.families.android.data.service.GeneralError
import com.renlabex.families.android.data.service.HttpError
import com.renlabex.families.android.data.service.IOError
import com.renlabex.families.android.data.service.WorkService
import com.renlabex.families.android.ui.ContextProvidingViewModel
import com.renlabex.families.android.ui.cell.Drawable
import com.renlabex.families.android.ui.cell.ImageSource
import com.renlabex.families.android.ui.defaultError
import com.renlabex.families.android.ui.suggestedRemedy
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.rx.filterNull
import com.renlabex.families.android.utility.extension.rx.observeOnMain
import io.reactivex.rxjava3.core.Observable

/**
 * errorActivityResId is resolved to the activity text passed into the title, and retryActionResId
 * labels the action button, defaulting to R.string.error_action.
 */
class SimpleErrorViewModel(
    private val workService: WorkService,
    imageFactory: ImageFactory = DefaultImageFactory,
    @StringRes errorActivityResId: Int,
    @StringRes retryActionResId: Int = R.string.error_action,
    contextProvidingViewModel: ContextProvidingViewModel
) : ErrorViewModel {

    /**
     * Returning null yields an empty Optional on imageObservable, which a view can use to clear
     * its image.
     */
    interface ImageFactory {
        fun get(error: DataError): ImageSource?
    }

    object DefaultImageFactory : ImageFactory {
        override fun get(error: DataError): ImageSource =
            when (error) {
                is HttpError -> {
                    // For example, a 503 maps to the server-error drawable, while a 404 falls
                    // through to the community error drawable used by every other branch.
                    if (error.statusCode in 500..599) {
                        Drawable(R.drawable.ic_moments_server_error)
                    } else {
                        Drawable(R.drawable.ic_community_error)
                    }
                }
                is GeneralError,
                is IOError -> {
                    Drawable(R.drawable.ic_community_error)
                }
                else -> Drawable(R.drawable.ic_community_error)
            }
    }

    // One shared error stream feeds the title, subtitle and image.
    private val sharedErrorObservable: Observable<DataError> =
        workService
            .errorObservable
            .filterNull()
            .distinctUntilChanged()
            .observeOnMain()
            .replayingShare()

    /**
     * The activity string is looked up again for each emitted error, inside the map, rather than
     * once at construction.
     */
    override val titleObservable: Observable<Optional<out CharSequence>> =
        sharedErrorObservable
            .map {
                it.defaultError(
                    context = contextProvidingViewModel.context,
                    activity = contextProvidingViewModel.getString(errorActivityResId)
                )
                    .toOptional()
            }

    /**
     * Uses the same shared error as the title, so a subtitle always describes the error the title
     * currently shows.
     */
    override val subtitleObservable: Observable<Optional<out CharSequence>> =
        sharedErrorObservable
            .map {
                it.suggestedRemedy(
                    context = contextProvidingViewModel.context
                )
                    .toOptional()
            }

    override val actionObservable: Observable<Optional<out CharSequence>> =
        Observable.defer<Optional<out CharSequence>> {
            Observable
                .just(
                    contextProvidingViewModel
                        .getString(retryActionResId)
                        .toOptional()
                )
        }
            .replayingShare()

    override val imageObservable: Observable<Optional<ImageSource>> =
        sharedErrorObservable
            .map {
                imageFactory.get(error = it).toOptional()
            }
            .distinctUntilChanged()

    override fun action() {
        // Any new failure from the refresh reaches the UI again through errorObservable.
        workService.refresh()
    }
}
