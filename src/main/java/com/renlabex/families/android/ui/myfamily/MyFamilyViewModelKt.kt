/*
 * Creates the view models for a single child row in the family list. Both factories read the
 * child's preview stream from the service to fill the name and image. A tap requests the
 * child-show route, with a bundle built from the descriptor. The admin variant adds a subtitle
 * derived from the preview's admin and connected user counts, switches to a two-line layout, and
 * then delegates to the plain factory.
 */
package com.renlabex.families.android.ui.myfamily

import com.jakewharton.rx3.replayingShare
import com.renlabex.families.android.R
import com.renlabex.families.android.data.service.feature.myfamily.MyFamilyAdminChildPreview
import com.renlabex.families.android.data.service.feature.myfamily.MyFamilyService
import com.renlabex.families.android.data.service.user.ChildDescriptor
import com.renlabex.families.android.ui.ContextProvidingViewModel
import com.renlabex.families.android.ui.RoutingViewModel
import com.renlabex.families.android.ui.cell.ImageSource
import com.renlabex.families.android.ui.cell.ImageUrl
import com.renlabex.families.android.ui.cell.ListItemType
import com.renlabex.families.android.ui.cell.RoutingStandardCellViewModel
import com.renlabex.families.android.ui.cell.StandardCellViewModel
import com.renlabex.families.android.ui.child.show.ChildShowFragment
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.Routing
import com.renlabex.families.android.utility.extension.rx.observeOnMain
import com.renlabex.families.android.utility.extension.toOptional
import io.reactivex.rxjava3.core.Observable

fun MyFamilyAdminChildCellViewModel(
    familyService: MyFamilyService,
    childDescriptor: ChildDescriptor,
    routingProvider: RoutingViewModel,
    contextProvidingViewModel: ContextProvidingViewModel
): StandardCellViewModel {

    // Uses the singular string only when exactly one admin exists; any other count, including
    // zero, goes through the plural format with the count filled in.
    fun adminSubtitle(preview: MyFamilyAdminChildPreview): String {
        if (preview.adminUsersCount == 1) {
            return contextProvidingViewModel.getString(R.string.my_family_admin_subtitle_admin_one)
        }

        return contextProvidingViewModel.getString(R.string.my_family_admin_subtitle_admin_many, preview.adminUsersCount)
    }

    fun otherSubtitle(count: Int): String {
        if (count == 1) {
            return contextProvidingViewModel.getString(R.string.my_family_admin_subtitle_others_one)
        }

        return contextProvidingViewModel.getString(R.string.my_family_admin_subtitle_others_many, count)
    }

    // Other users are the connected users who are not admins. For example, 5 connected and 2
    // admins gives 3 others, so the subtitle is the plural admin text for 2, then the delimiter,
    // then the plural others text for 3. With 1 connected and 1 admin, the count is 0 and only the
    // singular admin text is shown. This is a separate call to childPreviewObservable from the one
    // made inside the plain factory.
    val subtitleObservable = familyService.childPreviewObservable(childDescriptor).observeOnMain().map<Optional<out CharSequence>> { child ->
        val otherUsersCount = child.connectedUsersCount - child.adminUsersCount

        if (otherUsersCount == 0) {
            return@map adminSubtitle(child).toOptional()
        }

        val delimiter = contextProvidingViewModel.getString(R.string.my_family_admin_subtitle_admin_others_delimiter)

        (adminSubtitle(child) + delimiter + otherSubtitle(otherUsersCount)).toOptional()
    }

    return MyFamilyChildCellViewModel(
            familyService = familyService,
            childDescriptor = childDescriptor,
            routingProvider = routingProvider,
            listItemType = ListItemType.TwoLine,
            subtitleObservable = subtitleObservable
    )
}

fun MyFamilyChildCellViewModel(
    familyService: MyFamilyService,
    childDescriptor: ChildDescriptor,
    routingProvider: RoutingViewModel,
    listItemType: ListItemType = ListItemType.SingleLine,
    subtitleObservable: Observable<Optional<out CharSequence>> = Observable.just(Optional.empty())
): StandardCellViewModel {
    // replayingShare lets the name and image mappings share one upstream subscription and hands
    // the latest preview to any subscriber that arrives later.
    val childPreview = familyService.childPreviewObservable(childDescriptor).observeOnMain().replayingShare()

    val nameObservable = childPreview.map<Optional<out CharSequence>> { preview -> preview.displayName.toOptional() }
    // The image is empty when profileMedium or its imageUrl is null. distinctUntilChanged drops
    // consecutive equal values, so preview changes that leave the image the same do not emit
    // again.
    val imageObservable = childPreview.map<Optional<ImageSource>> { preview ->
        preview.profileMedium
                ?.imageUrl
                ?.let { ImageUrl(it) }
                .toOptional()
    }.distinctUntilChanged()

    // The child descriptor is passed as the first argument. The trailing lambda is the tap
    // handler, which routes to the child-show screen.
    return RoutingStandardCellViewModel(
        childDescriptor,
        nameObservable,
        subtitleObservable,
        imageObservable,
        Observable.just(listItemType),
        routingProvider = routingProvider
    ) { routingProvider.requestRoute(Routing.CHILD_SHOW, ChildShowFragment.buildBundle(childDescriptor)) }
}
