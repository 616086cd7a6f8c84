/*
 * Defines what the teach-me video screen binds to: title, subtitle, description, image URL and
 * link streams for display, a stream of back events, and view() and back() commands that the view
 * invokes.
 */
package com.renlabex.families.android.viewmodel.activities.video;

import android.net.Uri;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface TeachMeVideoViewModel extends BaseViewModel {

    public interface Provider {
        Observable<TeachMeVideoViewModel> teachMeVideoViewModelObservable();
    }

    public interface Subscriber {
        void onTeachMeVideoViewModelProvided(Observable<TeachMeVideoViewModel> view);
    }

    Observable<? extends CharSequence> titleObservable();
    Observable<? extends CharSequence> subtitleObservable();
    Observable<? extends CharSequence> descriptionObservable();

    Observable<String> imageUrlObservable();
    Observable<Uri> uriObservable();

    Observable<Void> backObservable();

    void view();
    void back();

} // End of interface: TeachMeVideoViewModel
