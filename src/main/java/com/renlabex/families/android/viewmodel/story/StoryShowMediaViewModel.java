/*
 * Declares what a story media item offers the view: an optional placeholder bitmap, an optional
 * image Uri, a video flag, content and container aspect ratios, and a tap action, plus enabled
 * state and background colour from the extended interfaces.
 */
package com.renlabex.families.android.viewmodel.story;

import android.graphics.Bitmap;
import android.net.Uri;

import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.common.EnabledViewModel;

import rx.Observable;

public interface StoryShowMediaViewModel extends BaseViewModel, EnabledViewModel, StoryBackgroundProvider {
    Observable<Optional<Bitmap>> placeholderObservable();

    Observable<Optional<Uri>> imageUriObservable();

    Observable<Boolean> isVideoObservable();

    /**
     * In StoryShowMediaViewModelImpl, first is the content ratio and second the container ratio.
     */
    Observable<Tuple2<Float, Float>> contentContainerAspectRatiosObservable();

    void tapped();
}
