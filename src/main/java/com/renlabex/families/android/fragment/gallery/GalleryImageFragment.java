/*
 * Shows one gallery image in a zoomable PhotoView, with a spinner that fades out once the load
 * succeeds or fails. The Media comes in as JSON in the fragment arguments. onViewCreated parses it
 * and pushes it into a behavior subject, and that subject drives a Glide load into the view.
 * Gallery, GalleryShare and GallerySave values arrive through the Subscriber callbacks and are
 * cached in behavior subjects, which hold them past view recreation. Taps on the image are
 * combined with the latest Gallery to flip its chrome state.
 */
package com.renlabex.families.android.fragment.gallery;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.github.chrisbanes.photoview.PhotoView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseFragment;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.GoneOnCompletionAnimatorListener;
import com.renlabex.families.android.utility.JsonUtils;
import com.renlabex.families.android.utility.MediaUtils;
import com.renlabex.families.android.viewmodel.gallery.Gallery;
import com.renlabex.families.android.viewmodel.gallery.GallerySave;
import com.renlabex.families.android.viewmodel.gallery.GalleryShare;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class GalleryImageFragment extends BaseFragment implements Gallery.Subscriber,
        GalleryShare.Subscriber, GallerySave.Subscriber {
    /**
     * newInstance writes the media under this key and onViewCreated reads it back, so both must
     * use the same key.
     */
    private static final String BUNDLE_MEDIA = "GalleryImageFragment.media";

    /**
     * GalleryImageFragment_ViewBinding sets these fields and its unbind sets them to null, so they
     * can be null once the view is gone.
     */
    @BindView(R.id.image) PhotoView image;
    @BindView(R.id.indeterminate) View indeterminate;

    /**
     * Behavior subjects replay their latest value to each new subscriber. A value pushed before a
     * subscription exists is still delivered.
     */
    private final BehaviorSubject<Media> mediaSubject = BehaviorSubject.create();
    private final BehaviorSubject<Gallery> gallerySubject = BehaviorSubject.create();
    private final BehaviorSubject<GalleryShare> galleryShareSubject = BehaviorSubject.create();
    private final BehaviorSubject<GallerySave> gallerySaveSubject = BehaviorSubject.create();
    /**
     * A publish subject does not replay, so only taps made while the combineLatest below is
     * subscribed count.
     */
    private final PublishSubject<View> imageTapSubject = PublishSubject.create();

    /**
     * Android keeps fragment arguments when it recreates the fragment, so the media as a JSON
     * string survives recreation.
     */
    public static GalleryImageFragment newInstance(final Media media) {
        final GalleryImageFragment fragment = new GalleryImageFragment();
        final Bundle args = new Bundle();
        args.putString(BUNDLE_MEDIA, JsonUtils.toJson(media));
        fragment.setArguments(args);
        return fragment;
    }

    @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflateAndBind(inflater, container, R.layout.fragment_gallery_image);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Bundle args = getArguments();
        // This assumes the fragment was built by newInstance. Without arguments, getArguments()
        // returns null and this line fails.
        final Media media = JsonUtils.fromJson(args.getString(BUNDLE_MEDIA), Media.class);

        // This is pushed before the subscription below. The behavior subject replays it, so the
        // load still starts.
        mediaSubject.onNext(media);

        // PhotoView reports the tapped view with its coordinates. Only the view is forwarded.
        image.setOnViewTapListener((tappedView, x, y) -> imageTapSubject.onNext(tappedView));

        // For each media value, Glide loads the resolved image, or the tinted error drawable if
        // the load fails. Both overrides below hide the spinner, so it stops after either outcome.
        mediaSubject.compose(bindToLifecycle())
                .subscribe(media1 -> Glide.with(this)
                        .load(MediaUtils.resolveImage(media1, true))
                        .error(createErrorDrawable())
                        .into(new DrawableImageViewTarget(image) {
                            // super sets the drawable on the view before the spinner fades.
                            @Override protected void setResource(final Drawable resource) {
                                super.setResource(resource);
                                hideIndeterminate();
                            }

                            // super shows the error drawable. Without hiding the spinner here, it
                            // would keep spinning over the error icon.
                            @Override public void onLoadFailed(final Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                hideIndeterminate();
                            }
                        }));

        // A tap switches the chrome state from CHROME_STATE_VISIBLE to CHROME_STATE_LOW_PROFILE,
        // and from any other state to CHROME_STATE_VISIBLE.
        Observable.combineLatest(imageTapSubject, gallerySubject,
                (tappedView, gallery) -> gallery)
                .flatMap(gallery -> gallery.chromeStateObservable().take(1)
                        .map(state -> state == Gallery.CHROME_STATE_VISIBLE)
                        .map(visible -> visible ? Gallery.CHROME_STATE_LOW_PROFILE : Gallery.CHROME_STATE_VISIBLE)
                        .map(state -> Tuple.create(gallery, state)))
                .compose(bindToLifecycle())
                .subscribe(tuple -> tuple.first.chromeStateObserver().onNext(tuple.second));
    }

    /**
     * This is bound until DESTROY rather than to the view. The cached Gallery outlives a view
     * recreation and is replayed to the next view's tap stream.
     */
    @Override public void onGalleryProvided(final Observable<Gallery> gallery) {
        gallery.compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(gallerySubject::onNext);
    }

    /**
     * Cached the same way as the Gallery, until DESTROY.
     */
    @Override public void onGalleryShareProvided(final Observable<GalleryShare> galleryShare) {
        galleryShare.compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(galleryShareSubject::onNext);
    }

    /**
     * Cached the same way as the Gallery, until DESTROY.
     */
    @Override public void onGallerySaveProvided(final Observable<GallerySave> gallerySave) {
        gallerySave.compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(gallerySaveSubject::onNext);
    }

    /**
     * DrawableCompat.wrap allows tinting on older API levels. This is called from onViewCreated,
     * while getContext() is non-null.
     */
    public Drawable createErrorDrawable() {
        final Resources resources = getContext().getResources();
        final Drawable drawable = DrawableCompat.wrap(resources.getDrawable(R.drawable.ic_media_error));
        DrawableCompat.setTint(drawable, resources.getColor(R.color.gallery_activity_image_error));
        return drawable;
    }

    /**
     * The null check covers a Glide callback that arrives after unbind has cleared the field. The
     * fade takes 200 ms, and then GoneOnCompletionAnimatorListener receives the view.
     */
    private void hideIndeterminate() {
        if (indeterminate != null) {
            indeterminate.animate()
                    .alpha(0f)
                    .setDuration(200L)
                    .setListener(new GoneOnCompletionAnimatorListener(indeterminate))
                    .start();
        }
    }
}
