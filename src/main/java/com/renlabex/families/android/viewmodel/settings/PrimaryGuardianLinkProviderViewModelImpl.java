/*
 * Produces the adapter items for the primary guardian link row: a spacer header, the link as a Uri
 * and a subtitle description, or an empty list that hides the row. Two chained switchMaps gate the
 * row. The first checks a remote config flag, and the second checks whether any admin child in the
 * session has the manage permission available. Each new upstream value cancels the previous inner
 * stream, so the output follows the latest flag, link and child list.
 */
package com.renlabex.families.android.viewmodel.settings;

import android.net.Uri;

import com.renlabex.families.android.R;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.model.entity.ChildRenlabexManagePermissions;
import com.renlabex.families.android.model.settings.SettingsDescription;
import com.renlabex.families.android.model.settings.SettingsHeader;
import com.renlabex.families.android.utility.FunctionalUtils;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.RemoteConfigUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;

final class PrimaryGuardianLinkProviderViewModelImpl extends BaseViewModelImpl
    implements PrimaryGuardianLinkProviderViewModel {

    @Override
    public Observable<List> adapterSourcesObservable() {
        // Spacer header placed before the link item.
        final SettingsHeader headerSpacer = new SettingsHeader(-1);
        final SettingsDescription secondaryDescription =
            new SettingsDescription(R.string.settings_manage_subtitle);

        return RemoteConfigUtils
            .getBooleanObservable("primary_guardian_link_enabled")
            .switchMap(isEnabled -> {
                if (!isEnabled) {
                    return Observable.just(Collections.emptyList());
                } else {
                    // The link string is parsed to a Uri, and repeated equal strings are skipped.
                    // Any error while fetching or parsing falls back to an empty list, so the row
                    // is hidden instead of the outer stream failing.
                    return RemoteConfigUtils
                        .getStringObservable(
                            "primary_guardian_link")
                        .distinctUntilChanged()
                        .map(Uri::parse)
                        .map(uri -> Arrays.asList(headerSpacer, uri, secondaryDescription))
                        .onErrorResumeNext(Observable.just(Collections.emptyList()));
                }
            })
            .switchMap(adapterSources -> {
                // An empty list means the row is already hidden, so the children check is skipped.
                // Otherwise the reduce starts from false and ORs in each child's manage
                // availability. A child whose permissions are null counts with the default
                // permissions' value. The row's items pass through only while the result is true.
                if (adapterSources.isEmpty()) {
                    return Observable.just(adapterSources);
                } else {
                    // Only shown when at least one administered child has Renlabex Manage available
                    return Session.adminChildrenObservable()
                        .map(children ->
                            FunctionalUtils.reduce(children,
                                false,
                                (hasManageEnabledChild, child) -> hasManageEnabledChild ||
                                    Optional.ofNullable(child.permissions)
                                        .map(permissions -> permissions.renlabexManage)
                                        .map(ChildRenlabexManagePermissions::available)
                                        .orElseGet(() -> ChildRenlabexManagePermissions.createDefault().available())
                                            )
                        )
                        .distinctUntilChanged()
                        .map(hasManageEnabledChild ->
                            hasManageEnabledChild
                                ? adapterSources
                                : Collections.emptyList());
                }
            });
    }
}
