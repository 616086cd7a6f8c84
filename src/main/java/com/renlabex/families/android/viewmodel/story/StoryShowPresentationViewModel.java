/*
 * Declares the actions for adding media to a story: photo, video and gallery requests, a stream
 * asking the view to open the gallery, and a callback receiving the chosen image Uri.
 */
package com.renlabex.families.android.viewmodel.story;

import android.content.Context;
import android.net.Uri;

import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface StoryShowPresentationViewModel extends BaseViewModel {
    Observable<Unit> selectGalleryRequestedObservable();
    void photo(Context context);
    void gallery();
    void video(Context context);

    void onSelectedGallery(Context context, Uri imageUri);
}
