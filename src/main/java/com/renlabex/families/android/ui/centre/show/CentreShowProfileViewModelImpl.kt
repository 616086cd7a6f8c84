/*
 * Derives a profile cell's title and avatar streams from the service's centre preview, each passed
 * through observeOnMain before mapping.
 */
package com.renlabex.families.android.ui.centre.show

import com.renlabex.families.android.data.service.feature.centre.CentreShowService
import com.renlabex.families.android.ui.cell.ImageSource
import com.renlabex.families.android.ui.cell.ImageUrl
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.rx.observeOnMain
import com.renlabex.families.android.utility.extension.toOptional
import io.reactivex.rxjava3.core.Observable
import java.util.UUID

class CentreShowProfileViewModelImpl(
        centreShowService: CentreShowService
) : CentreShowProfileViewModel {

    /**
     * A fresh random id for each instance, so no two instances share one.
     */
    override val uniqueId: Any = UUID.randomUUID()

    override val titleObservable: Observable<Optional<out CharSequence>>
    override val avatarImageObservable: Observable<Optional<ImageSource>>

    init {
        val sharedCentre = centreShowService
                .centrePreviewObservable
                .observeOnMain()

        // Trims the display name, so "  Hall " becomes "Hall"; a null name stays null before
        // wrapping.
        titleObservable = sharedCentre
                .map { centre ->
                    centre.displayName?.trim().toOptional()
                }

        // Wraps the image URL as an ImageSource, and distinctUntilChanged skips a value equal to
        // the one before it.
        avatarImageObservable = sharedCentre
                .map { centre ->
                    centre.medium?.imageUrl?.let { ImageUrl(it) }.toOptional<ImageSource>()
                }
                .distinctUntilChanged()
    }
}
