package com.renlabex.families.android.viewmodel.common;

import android.content.Context;
import android.net.Uri;

import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.StableIdViewModel;

import rx.Observable;

/**
 * Read-only user cell. It shows a preview's name and feature image, never a description, and
 * ignores taps.
 */
public class UserPreviewUserCellViewModel
        extends BaseViewModelImpl
        implements UserCellViewModel, StableIdViewModel {

    private final Observable<UserPreview> userPreviewObservable;
    private final int stableId;

    /**
     * A compromise that keeps the flexibility of a variable Observable while
     * ensuring the subscribers receive the results on the main thread.
     *
     * @param userPreviewObservable An observable that used to initialize the view model.
     */
    public UserPreviewUserCellViewModel(Observable<UserPreview> userPreviewObservable) {
        this.userPreviewObservable = userPreviewObservable.compose(RxUtils.shortcutObserveOnMain());
        // Hashes the observable as passed in, not the composed one, so view models built from the
        // same observable share an id.
        this.stableId = userPreviewObservable.hashCode();
    }

    public UserPreviewUserCellViewModel(UserPreview userPreview) {
        this.userPreviewObservable = Observable.just(userPreview);
        // Keyed on the user's descriptor rather than on the preview object.
        this.stableId = userPreview.userDescriptor().hashCode();
    }

    @Override
    public Observable<Optional<? extends CharSequence>> labelObservable(Context context) {
        return userPreviewObservable
                .map(UserPreview::displayName)
                .map(Optional::of);
    }

    @Override
    public Observable<Optional<? extends CharSequence>> descriptionObservable(Context context) {
        // We never have a description for a UserPreview.
        return Observable.just(Optional.empty());
    }

    @Override
    public Observable<Optional<Uri>> imageUriObservable() {
        // A null profile medium yields an empty Optional instead of an image Uri.
        return userPreviewObservable
                .map(userPreview -> Optional
                        .ofNullable(userPreview.profileMedium())
                        .map(Media::featureUrl)
                        .map(Uri::parse));
    }

    @Override
    public Observable<Boolean> enabledObservable() {
        // User cells are never enabled.
        return Observable.just(false);
    }

    @Override
    public void tapped() {

    }

    @Override
    public int stableId() {
        return stableId;
    }
}
