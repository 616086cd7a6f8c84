/*
 * Shows one teach-me video: its title, subtitle, description and a preview image, all bound from a
 * provided view model stream. Taps on the image are reported to the view model. Streams arrive
 * through onTeachMeVideoViewModelProvided, and the BehaviorSubject keeps the latest so the
 * bindings made in onViewCreated still receive it. switchMap moves every binding over when a newer
 * stream arrives.
 */
package com.renlabex.families.android.fragment.dashboard.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseFragment;
import com.renlabex.families.android.view.media.RatioImageView;
import com.renlabex.families.android.viewmodel.activities.video.TeachMeVideoViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class TeachMeVideoFragment extends BaseFragment implements TeachMeVideoViewModel.Subscriber {
    @BindView(R.id.image_container) View imageContainer;
    @BindView(R.id.image) RatioImageView image;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.subtitle) TextView subtitle;
    @BindView(R.id.description) TextView description;

    private final BehaviorSubject<Observable<TeachMeVideoViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    private final Observable<TeachMeVideoViewModel> viewModelObservable = viewModelObservableSubject.switchMap(vmObservable -> vmObservable);

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return inflateAndBind(inflater, container, R.layout.fragment_teach_me_video);
    }

    @Override public void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);

        // Each text binding follows only the newest view model. When a new view model is provided,
        // its title replaces the old subscription.
        viewModelObservable.switchMap(vm -> vm.titleObservable())
                .compose(bindToLifecycle())
                .subscribe(RxTextView.text(title));

        viewModelObservable.switchMap(vm -> vm.subtitleObservable())
                .compose(bindToLifecycle())
                .subscribe(RxTextView.text(subtitle));

        viewModelObservable.switchMap(vm -> vm.descriptionObservable())
                .compose(bindToLifecycle())
                .subscribe(RxTextView.text(description));

        // The ratio is 16f / 9, about 1.78. The float literal avoids integer division, which would
        // give 1.
        image.setRatio(16f / 9);
        // Each URL starts a Glide load that crops to fill the view and caches on disk. The list
        // background colour shows until the image arrives.
        viewModelObservable.switchMap(vm -> vm.imageUrlObservable())
                .compose(bindToLifecycle())
                .subscribe(url -> Glide.with(getContext())
                        .load(url)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.color.list_media_view_background_color)
                        .into(image));

        // Each click takes the current view model once and calls view() on it. If none has been
        // provided yet, the click waits for the first one, and a further click replaces that wait
        // through switchMap.
        RxView.clicks(imageContainer)
                .switchMap(click -> viewModelObservable.take(1))
                .compose(bindToLifecycle())
                .subscribe(viewModel -> {
                    viewModel.view();
                });
    }

    // TeachMeVideoViewModel.Subscriber

    @Override public void onTeachMeVideoViewModelProvided(Observable<TeachMeVideoViewModel> viewModelObservable) {
        viewModelObservableSubject.onNext(viewModelObservable);
    }
}
