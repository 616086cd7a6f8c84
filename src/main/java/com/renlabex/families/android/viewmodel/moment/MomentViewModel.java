/*
 * Presents one moment as reactive streams for list and detail screens. A behavior subject holds
 * the current moment and each derived observable maps its fields. updateMoment replaces the moment
 * but only when the id matches. A second subject holds the tint color, and a third holds a
 * placeholder bitmap built from the first media item. The nested Parcel saves the moment and tint,
 * and it is read back from a saved-state bundle first or otherwise from an intent.
 */
package com.renlabex.families.android.viewmodel.moment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Moment;
import com.renlabex.families.android.model.User;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.model.tuple.Tuple5;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.MediaUtils;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.story.StoryShowViewModelImpl;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryDescriptor;

import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * A ViewModel representing a single Moment.
 */
public final class MomentViewModel extends BaseViewModelImpl {

    /**
     * Width-over-height ratios of about 1.778 and exactly 0.5625.
     */
    public static final float THUMB_RATIO_ROOF_WIDTH = 16 / 9f;
    public static final float THUMB_RATIO_ROOF_HEIGHT = 9 / 16f;

    /**
     * Always holds a moment, so the synchronous getters below can read getValue. Only updateMoment
     * replaces it, and only with a moment of the same id.
     */
    private final BehaviorSubject<Moment> momentSubject;
    private final BehaviorSubject<Integer> tintColorSubject;
    /**
     * Starts as null and is replaced with a feature image built from the first media item when the
     * moment has media at construction.
     */
    private final BehaviorSubject<Bitmap> featurePlaceholderSubject;

    @Deprecated
    public MomentViewModel(com.renlabex.families.android.model.entity.Moment moment, int tintColor) {
        this(new Moment(moment), tintColor);
    }

    @Deprecated
    public MomentViewModel(Moment moment, int tintColor) {
        momentSubject = BehaviorSubject.create(moment);
        tintColorSubject = BehaviorSubject.create(tintColor);
        featurePlaceholderSubject = BehaviorSubject.create((Bitmap) null);
        // Built only when the moment has at least one media item, and only from the first one.
        if (CollectionUtils.size(moment.media) > 0) {
            featurePlaceholderSubject.onNext(MediaUtils.createFeatureGif(moment.media.get(0)));
        }
    }

    /**
     * Rebuilds the moment and tint from a saved parcel in the same way as the main constructor.
     */
    @Deprecated
    public MomentViewModel(Parcel parcel) {
        Moment moment = parcel.moment();
        momentSubject = BehaviorSubject.create(moment);
        tintColorSubject = BehaviorSubject.create(parcel.tintColor());
        featurePlaceholderSubject = BehaviorSubject.create((Bitmap) null);
        if (CollectionUtils.size(moment.media) > 0) {
            featurePlaceholderSubject.onNext(MediaUtils.createFeatureGif(moment.media.get(0)));
        }
    }

    public Observable<Moment> momentObservable() {
        return momentSubject;
    }

    /**
     * Emits a 5-tuple of image source, cache strategy, width/height ratio, video flag and
     * placeholder while the moment has media, and null when it has none. switchMap drops the
     * combined streams when presence changes.
     */
    public Observable<Tuple5<Object, DiskCacheStrategy, Float, Boolean, Bitmap>> adapterImageObservable() {
        return firstMediaObservable()
                .map(media -> media != null)
                .switchMap(present -> {
                    if (present) {
                        return Observable.combineLatest(adapterThumbSourceObservable(),
                                adapterThumbRatioObservable(),
                                adapterThumbIsVideoObservable(),
                                featurePlaceholderSubject,
                                (thumbSource, thumbRatio, thumbIsVideo, placeholder) -> {
                                    return Tuple.create(thumbSource.first, thumbSource.second, thumbRatio, thumbIsVideo, placeholder);
                                });
                    }
                    return Observable.just(null);
                });
    }

    public Observable<String> captionObservable() {
        // A null caption becomes "".
        return momentSubject.map(moment -> moment.content).map(content -> content == null ? "" : content);
    }

    public Observable<String> attachmentsLabelObservable(Context context) {
        // 0 documents gives null, 1 gives the singular string, and any other count gives the
        // plural string formatted with the count, for example 3. Equal counts in a row do not
        // re-emit.
        return momentSubject.map(moment -> CollectionUtils.size(moment.documents))
                .distinctUntilChanged()
                .map(documents -> {
                    if (documents == 0) {
                        return null;
                    } else if (documents == 1) {
                        return context.getString(R.string.moments_moment_attachments_singular);
                    } else {
                        return context.getString(R.string.moments_moment_attachments_multiple, documents);
                    }
                });
    }

    public Observable<Moment.Permissions> permissionsObservable() {
        // A missing permissions object is replaced with ALL_FALSE, so subscribers never receive
        // null.
        return momentSubject.map(moment -> moment.permissions)
                .map(permissions -> permissions == null ? Moment.Permissions.ALL_FALSE : permissions);
    }

    public Observable<Integer> reactionCountObservable() {
        return momentSubject.map(moment -> moment.reactionsCount);
    }

    public Observable<String> authorAvatarUrlObservable() {
        return momentSubject.map(moment -> moment.user.imageUrl);
    }

    public Observable<Integer> tintColorObservable() {
        return tintColorSubject;
    }

    public Observable<Boolean> isSharedInclusiveObservable() {
        return momentSubject.map(moment -> moment.sharedInclusive);
    }

    public Observable<Boolean> sharedWithRenlabexObservable() {
        return momentSubject.map(moment -> moment.sharedWithRenlabex);
    }

    public Observable<List<User>> recipientsObservable() {
        return momentSubject.map(moment -> moment.recipients);
    }

    public Observable<? extends CharSequence> permissionsLabelObservable() {
        return momentSubject.map(moment -> moment.permissionLabel);
    }

    public Observable<? extends CharSequence> detailObservable() {
        // The HTML is parsed only when the detail text changes. A null detail yields null.
        return momentSubject.map(moment -> moment.detailHtml)
                .distinctUntilChanged()
                .map(detail -> detail != null ? Html.fromHtml(detail) : null);
    }

    public Observable<Integer> mediaCountObservable() {
        // Takes the larger of the loaded media count and the reported mediaCount. For example, 2
        // loaded items with mediaCount 5 gives 5.
        return momentSubject.map(moment -> Math.max(CollectionUtils.size(moment.media), moment.mediaCount));
    }

    private Observable<Tuple2<Object, DiskCacheStrategy>> adapterThumbSourceObservable() {
        return firstMediaObservable()
                .map(media -> {
                    // Media with a local URI uses Glide's AUTOMATIC strategy, and any other media
                    // uses ALL.
                    DiskCacheStrategy diskCacheStrategy = MediaUtils.hasLocalUri(media) ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.ALL;
                    return Tuple.create(MediaUtils.resolveImage(media, false), diskCacheStrategy);
                });
    }

    /**
     * For example, width 1920 and height 1080 gives about 1.778, and width 1080 with no height
     * gives 1080.
     */
    private Observable<Float> adapterThumbRatioObservable() {
        return firstMediaObservable()
                // Width / height, with missing dimensions treated as 1.
                .map(media -> (float) Objects.firstNonNull(media.originalWidth(), 1) / Objects.firstNonNull(media.originalHeight(), 1));
    }

    private Observable<Boolean> adapterThumbIsVideoObservable() {
        // True only when the media type is exactly "video". A null type gives false.
        return firstMediaObservable().map(media -> "video".equals(media.type()));
    }

    /**
     * Emits the first media item or null, and suppresses repeats that are equal by equals.
     */
    private Observable<Media> firstMediaObservable() {
        return momentSubject.map(moment -> moment.media)
                .map(media -> {
                    return CollectionUtils.size(media) > 0 ? media.get(0) : null;
                })
                .distinctUntilChanged();
    }

    /**
     * The hash depends only on the moment id, which updateMoment never changes.
     */
    @Override
    public int hashCode() {
        return moment().id.hashCode();
    }

    @Deprecated
    public Moment moment() {
        return momentSubject.getValue();
    }

    public String id() {
        return momentSubject.getValue().id;
    }

    public Date date() {
        return momentSubject.getValue().date;
    }

    public String type() {
        return momentSubject.getValue().type;
    }

    /**
     * Any type other than "families_moment", including null, counts as education.
     */
    public boolean isEducation() {
        return !TextUtils.equals(type(), "families_moment");
    }

    /**
     * Blocks for the first emission. The moment subject always has a value, so this returns at
     * once, and it returns null when there is no media.
     */
    public Tuple5<Object, DiskCacheStrategy, Float, Boolean, Bitmap> adapterImage() {
        return adapterImageObservable().toBlocking().first();
    }

    public String caption() {
        return captionObservable().toBlocking().first();
    }

    public void updateMoment(Moment moment) {
        // Throws when the incoming moment's id differs from the current one, which keeps id() and
        // hashCode stable.
        if (!momentSubject.getValue().id.equals(moment.id)) {
            throw new UnsupportedOperationException("Attempt to change moment that has a different id");
        }

        momentSubject.onNext(moment);
    }

    public void triggerOpenMoment(ImageView sharedImageView, TextView sharedTextView) {
        // Requests the story route with a descriptor built from the current id and type.
        routingRequestedSubject.onNext(Tuple.create(Routing.STORY, new StoryShowViewModelImpl.Builder()
                .story(StoryDescriptor.create(id(), type()))
                .build()));
    }

    /**
     * Snapshot of the moment and tint used to save and restore this view model.
     */
    public static abstract class Parcel implements Parcelable {

        static final String PARCEL_KEY = "MomentViewModel.Parcel";

        public static Parcel create(MomentViewModel momentViewModel) {
            return new AutoValue_MomentViewModel_Parcel(momentViewModel.momentSubject.getValue(),
                    momentViewModel.tintColorSubject.getValue());
        }

        /**
         * A saved-state bundle takes priority over the intent. If both are null, the result is
         * null.
         */
        static Parcel from(Intent intent, Bundle savedInstanceState) {
            if (savedInstanceState != null) {
                return savedInstanceState.getParcelable(PARCEL_KEY);
            } else if (intent != null) {
                return intent.getParcelableExtra(PARCEL_KEY);
            }
            return null;
        }

        /**
         * Stores a snapshot of the current values under PARCEL_KEY, which is the key from reads
         * back.
         */
        static void save(Bundle outState, MomentViewModel viewModel) {
            outState.putParcelable(PARCEL_KEY, create(viewModel));
        }

        abstract Moment moment();

        abstract int tintColor();

    }

}
