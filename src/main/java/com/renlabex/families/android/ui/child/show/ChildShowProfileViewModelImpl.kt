/*
 * Builds the display streams for a child's profile header from the service's child preview. The
 * full name, the formatted birthday and the avatar URL are each derived from one preview
 * observable, and repeats are dropped before the values are wrapped as optionals. Editing state is
 * passed through unchanged from the edit service. Calls to edit() go through a relay whose
 * subscription starts a profile image request and hands the result to the edit service's
 * setProfileImage. onCleared disposes that subscription before running the StatefulChildViewModel
 * cleanup.
 */
package com.renlabex.families.android.ui.child.show

import com.jakewharton.rxrelay3.PublishRelay
import com.renlabex.families.android.R
import com.renlabex.families.android.data.service.feature.child.show.ChildShowService
import com.renlabex.families.android.ui.ChildRoutingViewModel
import com.renlabex.families.android.ui.ContextProvidingViewModel
import com.renlabex.families.android.ui.ImageRequest
import com.renlabex.families.android.ui.RoutingViewModel
import com.renlabex.families.android.ui.StatefulChildViewModel
import com.renlabex.families.android.ui.cell.ImageSource
import com.renlabex.families.android.ui.cell.ImageUrl
import com.renlabex.families.android.ui.cell.ViewState
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.rx.observeOnMain
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.TimeZone
import java.util.UUID

class ChildShowProfileViewModelImpl(
    childShowService: ChildShowService,
    override val viewStateObservable: Observable<ViewState>,
    contextProvidingViewModel: ContextProvidingViewModel,
    override val routingProvider: RoutingViewModel) :
    ChildShowProfileViewModel,
    StatefulChildViewModel,
    ChildRoutingViewModel {

    override var onClearedObserver: (() -> Unit)? = null

    private val requestImageRelay = PublishRelay.create<Unit>()
    /**
     * A new random UUID for each instance, so two view models for the same child still have
     * different ids.
     */
    override val uniqueId: Any = UUID.randomUUID()

    /**
     * Formats birthdays in UTC with the month name from the default locale. For example, midnight
     * UTC on 5 March 2015 becomes 05 March 2015 in English.
     */
    private val dateFormat = SimpleDateFormat("dd MMMM yyyy").apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    // One shared source for the title, subtitle and avatar streams
    private val childPreviewObservable = childShowService
        .childPreviewObservable
        .observeOnMain()

    /**
     * Trims each name part and joins the parts with one space, so " Ann " and "Lee" give "Ann
     * Lee". A preview update that leaves this string unchanged emits nothing.
     */
    override val titleObservable: Observable<Optional<out CharSequence>> = childPreviewObservable
        .map {
            "${it.firstName.trim()} ${it.lastName.trim()}"
        }
        .distinctUntilChanged()
        .map {
            it.toOptional()
        }

    /**
     * Repeats are dropped on the formatted date string, so a birthday change within the same UTC
     * day emits no new subtitle.
     */
    override val subtitleObservable: Observable<Optional<out CharSequence>> = childPreviewObservable
        .map { dateFormat.format(it.birthday) }
        .distinctUntilChanged()
        .map {
            contextProvidingViewModel.getString(R.string.child_show_birthday_title, it).toOptional()
        }

    override val avatarImageObservable: Observable<Optional<ImageSource>> = childPreviewObservable
        .map {
            // A missing profile medium or URL becomes an empty optional, not an error. The type
            // argument makes the optional match the declared ImageSource stream.
            it.profileMedium?.imageUrl?.let { url ->
                ImageUrl(url)
            }.toOptional<ImageSource>()
        }
        .distinctUntilChanged()

    override val isEditingObservable: Observable<Boolean> = childShowService.editService.isEditingObservable.observeOnMain()

    /**
     * Only signals the relay. The image request itself runs in the subscription below.
     */
    override fun edit() {
        requestImageRelay.accept(Unit)
    }

    /**
     * Each signal starts one profile image request, and its result goes to setProfileImage.
     */
    private val disposable = requestImageRelay.subscribe {
        requestImage(ImageRequest.ImageType.Profile, childShowService.editService::setProfileImage)
    }

    override fun onCleared() {
        disposable.dispose()
        super<StatefulChildViewModel>.onCleared()
    }
}
