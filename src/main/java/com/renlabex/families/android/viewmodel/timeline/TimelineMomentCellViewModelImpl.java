/*
 * Presents one posted moment as a timeline cell. The moment is held in a BehaviorSubject seeded at
 * construction and replaced only through setMoment with the same id. Each display stream maps from
 * that subject after RxUtils.shortcutObserveOnMain, and most of them drop repeated values.
 * select() and date() read the subject's current value synchronously, and cell identity for
 * diffing is the moment id.
 */
package com.renlabex.families.android.viewmodel.timeline;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.model.entity.Likes;
import com.renlabex.families.android.model.entity.Moment;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple4;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.MediaUtils;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.story.StoryShowViewModelImpl;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryDescriptor;

import java.util.Date;

import rx.Observable;
import rx.subjects.BehaviorSubject;

final class TimelineMomentCellViewModelImpl extends BaseTimelineCellViewModelImpl implements TimelineMomentCellViewModel, TimelineMomentBackedCellViewModel {
    private final String id;
    /**
     * Never empty, because it is seeded with the constructor's moment, which must be non-null for
     * moment.id() to succeed.
     */
    private final BehaviorSubject<Moment> momentSubject;
    private final Observable<Moment> momentObservable;
    private final Observable<Tuple4<String, Bitmap, Float, Boolean>> imageSourceObservable;

    TimelineMomentCellViewModelImpl(Moment moment) {
        id = moment.id();

        momentSubject = BehaviorSubject.create(moment);
        momentObservable = momentSubject.compose(RxUtils.shortcutObserveOnMain());

        // Only the first media item drives the image; a null or empty list yields null.
        // distinctUntilChanged on that item, by its equals, skips rebuilding the gif when an
        // update keeps an equal first media. A 1920x1080 original gives a ratio of about
        // 1.7777778f, a zero height gives Infinity or NaN rather than an exception, and a null
        // featureUrl becomes "". ReplayingShare shares one pipeline and replays the last tuple.
        imageSourceObservable = momentObservable.map(Moment::media)
                .map(media -> media == null || media.size() == 0 ? null : media.get(0))
                .distinctUntilChanged()
                .map(media -> {
                    if (media == null) {
                        return null;
                    }

                    Bitmap gif = null;
                    if (!TextUtils.isEmpty(media.featureGif())) {
                        gif = MediaUtils.createFeatureGif(media);
                    }

                    return Tuple.create(Objects.firstNonNull(media.featureUrl(), ""), gif, (float) media.originalWidth() / media.originalHeight(), "video".equals(media.type()));
                })
                .compose(ReplayingShare.instance());
    }

    @Override
    public boolean isFullSpan() {
        return false;
    }

    @Override
    public void setMoment(Moment moment) {
        // Rejects a moment with another id, so the cell keeps showing a single moment; when this
        // throws, the old value stays in place.
        if (!TextUtils.equals(id, moment.id())) {
            throw new IllegalArgumentException("id not equal (" + id + "," + moment.id() + ")");
        }
        momentSubject.onNext(moment);
    }

    @Override
    public boolean same(TimelineCellViewModel other) {
        // Falls back to comparing ids, so two cells for the same moment match even when their
        // contents differ.
        if (super.same(other)) {
            return true;
        } else if (other instanceof TimelineMomentCellViewModelImpl) {
            TimelineMomentCellViewModelImpl that = (TimelineMomentCellViewModelImpl) other;
            return TextUtils.equals(id, that.id);
        } else {
            return false;
        }
    }

    @Override
    public Observable<? extends CharSequence> captionObservable() {
        return momentObservable.map(Moment::content).distinctUntilChanged();
    }

    @Override
    public Observable<? extends CharSequence> permissionLabelObservable() {
        // toUpperCase() uses the default locale, and a null label stays null.
        return momentObservable.map(Moment::permissionLabel).map(permission -> permission != null ? permission.toUpperCase() : null).distinctUntilChanged();
    }

    @Override
    public Observable<? extends CharSequence> reactionsCountObservable() {
        // A null count is shown as "0".
        return momentObservable.map(Moment::reactionsCount).map(reactionsCount -> reactionsCount != null ? reactionsCount.toString() : "0").distinctUntilChanged();
    }

    @Override
    public Observable<Optional<String>> likesCountObservable() {
        // Gives an empty Optional when likes() is null; 12 likes give "12".
        return momentObservable
            .map(moment -> Optional.ofNullable(moment.likes())
                .map(Likes::count)
                .map(String::valueOf))
            .distinctUntilChanged();
    }

    @Override
    public Observable<Tuple4<String, Bitmap, Float, Boolean>> imageSourceObservable() {
        return imageSourceObservable;
    }

    @Override
    public Observable<Integer> mediaCountObservable() {
        // Takes the larger of the declared count and the loaded list size, so mediaCount 5 with 2
        // loaded items gives 5. Unlike the other streams, this one does not drop repeats.
        return momentObservable.map(moment -> Math.max(moment.mediaCount(), CollectionUtils.size(moment.media())));
    }

    @Override
    public Date date() {
        // Reads the subject's value synchronously, so the date reflects the latest setMoment.
        return momentSubject.getValue().date();
    }

    @Override
    public void select() {
        // Uses the current value, so a setMoment made before select routes to the updated moment's
        // id and type.
        Moment moment = momentSubject.getValue();
        StoryDescriptor descriptor = StoryDescriptor.create(moment.id(), moment.type());
        routingRequestedSubject.onNext(Tuple.create(Routing.STORY, new StoryShowViewModelImpl.Builder().story(descriptor).build()));
    }
}
