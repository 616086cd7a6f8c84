/*
 * Contract for a list of media cells: a count stream plus a stream of child view models, each
 * giving a feature image URL or GIF, an aspect ratio, a video flag and a click action.
 */
package com.renlabex.families.android.viewmodel.media;

import android.graphics.Bitmap;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface ListMediaViewModel extends BaseViewModel {
    Observable<Integer> mediaCountObservable();
    Observable<List<ChildViewModel>> childMediaViewModelsObservable();

    interface ChildViewModel {
        String featureUrl();
        Bitmap featureGif();

        float ratio();

        boolean isVideo();
        void click();
    }
}
