/*
 * Timeline cell that previews one moment with title, text, author, relative date, media and
 * counters. The moment lives in a BehaviorSubject and every displayed observable is derived from
 * it, so calling setMoment with a fresher copy of the same moment refreshes the whole cell in
 * place. Tapping reads the latest moment and requests navigation to the story screen. Routing
 * requests from the embedded media list are merged with the cell's own.
 */
package com.renlabex.families.android.viewmodel.timeline;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.entity.Moment;
import com.renlabex.families.android.model.entity.User;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.DateUtils;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.common.PreviewMetaInfoViewModel;
import com.renlabex.families.android.viewmodel.common.CommonResponsesHeaderItemViewModel;
import com.renlabex.families.android.viewmodel.media.ListMediaViewModel;
import com.renlabex.families.android.viewmodel.media.ListMediaViewModelImpl;
import com.renlabex.families.android.viewmodel.story.StoryDisplaySubtitleHelper;
import com.renlabex.families.android.viewmodel.story.StoryShowViewModelImpl;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryDescriptor;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

final class TimelineStoryNoteCellViewModelImpl extends BaseTimelineCellViewModelImpl implements TimelineStoryNoteCellViewModel,
  TimelineMomentBackedCellViewModel {

    private static final DateFormat TIME_DISPLAY_FORMAT = new SimpleDateFormat("h:mma");
    private static final DateFormat DATE_DISPLAY_FORMAT = new SimpleDateFormat("d MMMM yyyy");

    /**
     * Fixed at construction; setMoment rejects moments with a different id, and same() compares
     * cells by it.
     */
    private final String id;
    private final BehaviorSubject<Moment> momentSubject;
    private final Observable<Moment> momentObservable;
    private final Observable<User> authorObservable;
    private final Observable<Optional<? extends CharSequence>> dateObservable;
    private final ListMediaViewModel mediaViewModel;
    private final Observable<List<PreviewMetaInfoViewModel>> metaInfoViewModelsObservable;

    TimelineStoryNoteCellViewModelImpl(Moment moment) {
        id = moment.id();
        // Seeded with the constructor's moment, so every derived observable emits at once on
        // subscription.
        momentSubject = BehaviorSubject.create(moment);
        momentObservable = momentSubject.compose(RxUtils.shortcutObserveOnMain());

        authorObservable = momentObservable.map(Moment::user);

        // distinctUntilChanged on the raw createdAt skips recomputing the relative text when an
        // update keeps the same timestamp. A null date yields an empty Optional.
        dateObservable = momentObservable
          .map(Moment::createdAt)
          .distinctUntilChanged()
          .map(date -> Optional.ofNullable(date).map(DateUtils::timeAgo));

        // A moment with null media or a null mediaCount is shown as an empty list and a count of
        // 0, rather than passing nulls on.
        mediaViewModel = new ListMediaViewModelImpl(
          momentObservable.map(currentMoment -> Optional.ofNullable(currentMoment.media()).orElse(Collections.emptyList())),
          momentObservable.map(currentMoment -> Optional.ofNullable(currentMoment.mediaCount()).orElse(0)),
          null);

        // Builds at most three counters in a fixed order: attachments, likes, responses. For
        // example, an education_note with 2 documents, no likes object and a null reactionsCount
        // gives [attachments 2, responses 0]. ReplayingShare lets all subscribers share one
        // upstream and hands late subscribers the last list.
        metaInfoViewModelsObservable = momentObservable
          .map(currentMoment -> {
              List<PreviewMetaInfoViewModel> infos = new ArrayList<>(3); // 3 possible elements

              // Attachments
              int attachmentCount = CollectionUtils.size(currentMoment.documents());
              // Attachments are counted only for the education_note type, and only when there is
              // at least one document.
              if (TextUtils.equals(currentMoment.type(), "education_note") && attachmentCount > 0) {
                  infos.add(new ConcretePreviewMetaInfoViewModel(R.drawable.ic_preview_count_attachments, attachmentCount));
              }

              // Likes
              if (currentMoment.likes() != null) {
                  // The likes entry appears whenever a likes object is present, even with a null
                  // count, which shows as 0.
                  infos.add(new ConcretePreviewMetaInfoViewModel(R.drawable.ic_preview_count_likes,
                    Objects.firstNonNull(currentMoment.likes().count(), 0)));
              }

              // Responses
              infos.add(new ConcretePreviewMetaInfoViewModel(R.drawable.ic_preview_count_responses,
                Objects.firstNonNull(currentMoment.reactionsCount(), 0)));

              return infos;
          })
          .distinctUntilChanged()
          .compose(ReplayingShare.instance());

    }

    @Override
    public boolean isFullSpan() {
        return false;
    }

    @Override
    public Observable<Tuple2<Uri, Bundle>> routingRequestedObservable() {
        // Media taps travel through the same stream as cell taps.
        return Observable.merge(super.routingRequestedObservable(), mediaViewModel.routingRequestedObservable());
    }

    @Override
    public void setMoment(Moment moment) {
        // Only updates for the same moment id are accepted. A different id throws
        // IllegalArgumentException, and the subject keeps its old value.
        if (!TextUtils.equals(id, moment.id())) {
            throw new IllegalArgumentException("id not equal (" + id + "," + moment.id() + ")");
        }
        momentSubject.onNext(moment);
    }

    @Override
    public boolean same(TimelineCellViewModel other) {
        // Falls back to id equality, so two cells built from different copies of the same moment
        // count as the same item for list diffing.
        if (super.same(other)) {
            return true;
        }

        if (other instanceof TimelineStoryNoteCellViewModelImpl) {
            return TextUtils.equals(id, ((TimelineStoryNoteCellViewModelImpl) other).id);
        } else {
            return false;
        }
    }

    @Override
    public Observable<Optional<? extends CharSequence>> descriptionObservable(Context context) {
        return momentObservable
          .map(moment -> Optional.ofNullable(moment.content()));
    }

    @Override
    public Observable<Optional<? extends CharSequence>> labelObservable(Context context) {
        return momentObservable
          .map(moment -> Optional.ofNullable(moment.title()));
    }

    @Override
    public Observable<Optional<? extends CharSequence>> displaySubtitleObservable(Context context) {
        // The subtitle comes from StoryDisplaySubtitleHelper for the whole moment and is wrapped
        // with Optional.of, not ofNullable.
        return momentObservable.map(moment -> Optional.of(StoryDisplaySubtitleHelper.momentDisplaySubtitle(context, moment)));
    }

    @Override
    public Observable<Optional<? extends CharSequence>> authorNameObservable(Context context) {
        // A null user gives an empty Optional rather than a null name.
        return authorObservable.map(user -> Optional.ofNullable(user).map(User::displayName));
    }

    @Override
    public Observable<Optional<? extends CharSequence>> authorSubtitleObservable(Context context) {
        return dateObservable;
    }

    @Override
    public Observable<List<PreviewMetaInfoViewModel>> metaInfoViewModelsObservable() {
        return metaInfoViewModelsObservable;
    }

    @Override
    public ListMediaViewModel listMediaViewModel() {
        return mediaViewModel;
    }

    @Override
    public void tapped() {
        // Reads the latest moment held by the subject, so a tap after setMoment opens the updated
        // story id and type. The input editor is hidden on open.
        final Moment moment = momentSubject.getValue();
        routingRequestedSubject.onNext(Tuple.create(
          Routing.STORY,
          new StoryShowViewModelImpl.Builder()
            .story(StoryDescriptor.create(moment.id(), moment.type()))
            .showInputEditor(false)
            .build()
        ));
    }

    /**
     * Counter entry made of an icon resource plus a number shown as its label.
     */
    private static class ConcretePreviewMetaInfoViewModel extends CommonResponsesHeaderItemViewModel implements
      PreviewMetaInfoViewModel {
        private final int count;

        ConcretePreviewMetaInfoViewModel(int iconDrawableResId, int count) {
            super(iconDrawableResId, -1);
            this.count = count;
        }

        @Override
        public int hashCode() {
            // Folds count into the parent hash; for example, a parent hash of 7 and a count of 3
            // gives 7*31+3 = 220.
            return super.hashCode()*31 + count;
        }

        @Override
        public Observable<Optional<? extends CharSequence>> labelObservable(Context context) {
            return Observable.just(Optional.of(String.valueOf(count)));
        }
    }

}
