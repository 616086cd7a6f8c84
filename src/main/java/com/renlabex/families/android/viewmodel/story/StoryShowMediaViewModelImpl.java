/*
 * Presents one story media item to the view. The constructor captures the media, background colour
 * and tap callback, and builds two shared streams: a lazily created placeholder bitmap, and aspect
 * ratios that follow the isMobile stream. The image Uri, video flag and background colour are
 * one-shot values read from the media on each call. A MediaElement constructor forwards to the
 * main one with square ratios turned off.
 */
package com.renlabex.families.android.viewmodel.story;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.MediaUtils;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.StableIdViewModel;
import com.renlabex.families.android.viewmodel.story.service.entity.MediaElement;

import rx.Observable;
import rx.functions.Action1;

final class StoryShowMediaViewModelImpl extends BaseViewModelImpl implements StoryShowMediaViewModel, StableIdViewModel {

    private final Media media;
    private final Integer backgroundColor;
    private final Action1<Media> clicked;
    private final Observable<Optional<Bitmap>> placeholderObservable;
    private final Observable<Tuple2<Float, Float>> contentContainerAspectRatiosObservable;

    /**
     * useSquareAspectRatio set to true forces a 4:3 container whatever the device or media type;
     * isMobile drives recomputation of the ratios.
     */
    StoryShowMediaViewModelImpl(Media media,
                                Integer backgroundColor,
                                Action1<Media> clicked,
                                Observable<Boolean> isMobile,
                                boolean useSquareAspectRatio) {
        this.media = media;
        this.backgroundColor = backgroundColor;
        this.clicked = clicked;

        // defer postpones createFeatureGif until someone subscribes. ReplayingShare lets
        // simultaneous subscribers share that one run and hands the last bitmap to new ones. A
        // null media gives an empty Optional without calling the helper.
        placeholderObservable = Observable.defer(() ->
                        Observable.just(Optional.ofNullable(media).map(MediaUtils::createFeatureGif)))
                .compose(ReplayingShare.instance());

        // Ratios are recomputed each time isMobile emits, using the media's type and stored aspect
        // ratio.
        contentContainerAspectRatiosObservable = isMobile.map(
                        mobile -> aspectRatiosForType(media.type(), useSquareAspectRatio, media.aspectRatio(), mobile))
                .compose(ReplayingShare.instance());
    }

    /**
     * Element-based items never request square ratios, so their container follows the rules for
     * pdf or mobile.
     */
    StoryShowMediaViewModelImpl(MediaElement element,
                                Action1<Media> clicked,
                                Observable<Boolean> isMobile) {
        this(element.media(), element.backgroundColor(), clicked, isMobile, false);
    }

    @Override
    public Observable<Optional<Integer>> backgroundColorObservable(Context context) {
        return Observable.just(Optional.ofNullable(backgroundColor));
    }

    @Override
    public Observable<Optional<Uri>> imageUriObservable() {
        // Feature, thumb and original URL are offered in that order to Objects.firstNonNull. An
        // empty Optional skips Uri.parse, so no Uri is built when there is no URL.
        return Observable.just(Optional.ofNullable(
                Objects.firstNonNull(media.featureUrl(), media.thumbUrl(), media.originalUrl()))
                .map(s -> Uri.parse(s)));
    }

    @Override
    public Observable<Boolean> isVideoObservable() {
        // TextUtils.equals accepts null, so a media with no type counts as not a video.
        return Observable.just(TextUtils.equals(media.type(), "video"));
    }

    @Override
    public Observable<Tuple2<Float, Float>> contentContainerAspectRatiosObservable() {
        return contentContainerAspectRatiosObservable;
    }


    @Override
    public Observable<Optional<Bitmap>> placeholderObservable() {
        return placeholderObservable;
    }

    @Override
    public void tapped() {
        // Passes this item's media to the callback supplied by the creator.
        clicked.call(media);
    }

    @Override
    public int stableId() {
        // Derived from the media id, so two view models for the same media report the same stable
        // id.
        return media.id().hashCode();
    }

    /**
     * A content ratio of zero or less falls back to 4:3. The container copies the content ratio
     * only for pdf stories or on mobile, and only when square is off; otherwise it is 4:3. For
     * example, content 16/9 on mobile gives (1.78, 1.78), a non-pdf image off mobile gives (1.78,
     * 1.33), and content 0 gives (1.33, 1.33) either way.
     */
    private static Tuple2<Float, Float> aspectRatiosForType(String type,
                                                            boolean useSquareAspectRatio,
                                                            float contentRatio,
                                                            boolean isMobile) {

        float containerRatio;
        if (contentRatio <= 0) {
            contentRatio = 4f / 3f;
        }
        if ((TextUtils.equals("story_pdf", type) || isMobile) && !useSquareAspectRatio) {
            containerRatio = contentRatio;
        } else {
            containerRatio = 4f / 3f;
        }

        return Tuple.create(contentRatio, containerRatio);
    }
}
