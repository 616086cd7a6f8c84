package com.renlabex.families.android.utility.rx.photoview;

import android.graphics.RectF;

import com.jakewharton.rxbinding.internal.Preconditions;
import com.renlabex.families.android.view.RxSafePhotoView;

import rx.Observable;

/**
 * Static factories for photo view bindings. Each subscription takes the view's single listener of
 * its kind.
 */
public final class RxPhotoView {

    /**
     * A view taps observable.
     * <p>
     * <em>Warning:</em> The created observable uses the
     * {@link RxSafePhotoView#setOnPhotoTapListener(OnPhotoTapListener)} method to listen for clicks.
     * Only one observable can be used for a view at a time.
     */
    public static Observable<Void> taps(RxSafePhotoView view) {
        // A null view fails here, when the observable is built, not later on subscribe.
        Preconditions.checkNotNull(view, "view == null");
        return Observable.create(new PhotoViewTapOnSubscribe(view));
    }

    /**
     * An observable of matrix changes.
     * <p>
     * <em>Warning:</em> The created observable uses the
     * {@link RxSafePhotoView#setOnMatrixChangeListener(OnMatrixChangedListener)} method to listen for matrix changes.
     * Only one observable can be used for a view at a time.
     */
    public static Observable<RectF> matrixChanges(RxSafePhotoView view) {
        // A null view fails here, when the observable is built, not later on subscribe.
        Preconditions.checkNotNull(view, "view == null");
        return Observable.create(new PhotoViewMatrixChangesOnSubscribe(view));
    }

    private RxPhotoView() {}

}
