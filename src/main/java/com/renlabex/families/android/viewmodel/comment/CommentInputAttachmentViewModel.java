/*
 * Declares what one attached item in the comment input exposes to the view: aspect ratio, image
 * uri, enabled and working flags, a type icon, and preview and remove actions.
 */
package com.renlabex.families.android.viewmodel.comment;

import android.net.Uri;

import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface CommentInputAttachmentViewModel extends BaseViewModel {
    Observable<Float> aspectRatioObservable();

    Observable<Optional<Uri>> imageUriObservable();
    Observable<Boolean> enabledObservable();
    Observable<Boolean> workingObservable();
    int previewTypeDrawableRes();

    void preview();

    void remove();
}
