/*
 * Builds the moments tab of the timeline. fetchMomentsObservable turns refresh, retry and
 * fetch-next signals into requests of child ids plus a cursor, with the cursor taken from the
 * moment DAO queried with false. The loader's working and error streams go to the base class's
 * subjects. Scroll state and first visible date feed a date label that shows while dragging and
 * hides a second after the list goes idle. The cells placed before the stored moments combine
 * pending uploads, a set of empty-state cells and an invite cell. Both that list and the stored
 * moments are built once, lazily, and shared.
 */
package com.renlabex.families.android.viewmodel.timeline;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.R;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.model.Child;
import com.renlabex.families.android.model.data.MomentDao;
import com.renlabex.families.android.model.entity.Moment;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.upload.MomentUploadable;
import com.renlabex.families.android.upload.Uploaders;
import com.renlabex.families.android.utility.ChildUtils;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.DatabaseUtils;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.TypefaceUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.text.CustomTypefaceSpan;
import com.renlabex.families.android.viewmodel.capture.select.CaptureSelectEnMasseViewModelImpl;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

final class MomentsCollectionTabViewModelImpl extends BaseTimelineCollectionTabViewModelImpl
        implements MomentsCollectionTabViewModel {

    /**
     * Day without a leading zero, short month name and four-digit year, formatted in the default
     * locale.
     */
    private static final DateFormat DATE_DISPLAY_FORMAT =
            new SimpleDateFormat("d MMM yyyy");

    // Input Subjects
    private final PublishSubject<Void> fetchMomentsSubject;
    private final PublishSubject<Void> fetchNextMomentsManualSubject;
    /**
     * A BehaviorSubject, so a late subscriber to the label gets the last date. No label is built
     * until the first date arrives.
     */
    private final BehaviorSubject<Date> firstVisibleDateSubject;
    // Scroll states as in RecyclerView: 0 idle, 1 dragging, 2 settling
    private final BehaviorSubject<Integer> scrollStateSubject;

    // Output Observables
    private final Observable<? extends CharSequence> timelineDateObservable;
    /**
     * Built once, under the lock, on the first call to prependExtraViewModelsObservable.
     */
    private volatile Observable<List<? extends TimelineCellViewModel>> prependExtraViewModelsObservable = null;
    // No initializer: the super constructor's collection view model already asks for it, and an
    // initializer would clear that one, leaving its cells on a second query of their own.
    private volatile Observable<List<Moment>> momentsObservable;

    MomentsCollectionTabViewModelImpl(TimelineViewModelInternal parent) {
        super(parent);
        fetchMomentsSubject = PublishSubject.create();
        fetchNextMomentsManualSubject = PublishSubject.create();
        firstVisibleDateSubject = BehaviorSubject.create();
        // Starts idle (SCROLL_STATE_IDLE), so the date label logic has a state before any scroll
        // event.
        scrollStateSubject = BehaviorSubject.create(RecyclerView.SCROLL_STATE_IDLE);
        // One span object is reused for every label. It sets the light face on the age line only.
        CustomTypefaceSpan lightTypefaceSpan = new CustomTypefaceSpan(
                TypefaceUtils.getTypeface("Roboto-Light.ttf"));
        // Each new first visible date switches to a fresh combination and drops the old one. With
        // exactly one child, the label is that child's age text at the date, a newline, then the
        // date. With no children or several, only the date is shown. The result is shared, and the
        // latest label is replayed to new subscribers.
        timelineDateObservable =
                firstVisibleDateSubject.switchMap(firstVisibleDate ->
                        Observable.combineLatest(
                                Session.currentChildrenObservable().map(children -> {
                                    if (CollectionUtils.size(children) == 1) {
                                        String daysSinceBirthday =
                                                ChildUtils.daysSinceBirthday(
                                                        new Child(children.get(0)),
                                                        firstVisibleDate)
                                                        .toUpperCase();
                                        return daysSinceBirthday;
                                    }
                                    return null;
                                }),
                                Observable.just(firstVisibleDate)
                                        .map(DATE_DISPLAY_FORMAT::format)
                                        .map(String::toUpperCase),
                                (daysSinceBirthday, formattedDate) -> {
                                    if (daysSinceBirthday != null) {
                                        SpannableString spannableString =
                                                new SpannableString(
                                                        daysSinceBirthday + "\n" +
                                                                formattedDate);
                                        // The span covers only the age prefix. For example, a
                                        // 10-character age string gets the span on indexes 0 to 10
                                        // (end exclusive), so the newline and date keep the
                                        // default face.
                                        spannableString.setSpan(
                                                lightTypefaceSpan, 0,
                                                daysSinceBirthday.length(),
                                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        return spannableString;
                                    }
                                    return formattedDate;
                                }))
                        .compose(ReplayingShare.instance());
    }

    @Override public CharSequence title(Context context) {
        return context.getString(R.string.moments_filter_label);
    }

    @Override public int columnCount(Context context) {
        return context.getResources().getInteger(R.integer.moments_column_count);
    }

    @Override public void refresh() {
        fetchMomentsSubject.onNext(null);
    }

    @Override public Observable<Tuple2<List<String>, String>> fetchMomentsObservable() {
        Observable<List<String>> childIdsObservable =
                Session.currentChildrenObservable().map(children ->
                        Sequence.of(children).map(child -> child.id())
                );
        // A next-page trigger is ignored while pageWorkingObservable is true, because never()
        // stands in its place. When idle, a retry or a true fetch-next value reads the oldest
        // stored moment id once.
        Observable<String> oldestMomentIdObservable =
                pageWorkingObservable()
                        .switchMap(working -> {
                            if (working) {
                                return Observable.never();
                            }
                            return Observable.merge(fetchNextMomentsManualSubject,
                                    collectionViewModel.fetchNextObservable()
                                            .filter(filter -> filter)
                                            .map(__ -> null));
                        })
                        .switchMap(trigger ->
                                DatabaseUtils.dao(MomentDao.class)
                                        .oldestMomentIdObservable(false)
                                        .take(1)
                        );
        // A null cursor means the first page; one is emitted on subscription and on each refresh.
        // A non-null cursor is the oldest stored id.
        Observable<String> pagingSubject =
                Observable.merge(
                        fetchMomentsSubject.map(__ -> (String) null).startWith((String) null),
                        oldestMomentIdObservable);
        // Children are read once per cursor, and a newer cursor cancels a pending read.
        return pagingSubject.switchMap(param ->
                childIdsObservable.take(1).map(childIds -> Tuple.create(childIds, param))
        );
    }

    /**
     * The label shows at once on drag and hides one second after the list goes idle. Settling
     * (SCROLL_STATE_SETTLING) is filtered out, so a fling keeps the current state. An empty label
     * forces idle (SCROLL_STATE_IDLE), so it never shows.
     */
    @Override public Observable<Boolean> showTimelineDateObservable() {
        // Nothing emits until a first visible date has been set, because combineLatest waits for
        // the label. switchMap cancels a pending hide if dragging resumes within the second. For
        // example, idle at 0 s and a drag at 0.5 s drops the delayed false, so the label stays
        // shown.
        return Observable
                .combineLatest(scrollStateSubject, timelineDateObservable,
                        (scrollState, messageSequence) -> {
                            boolean showMessage =
                                    !TextUtils.isEmpty(messageSequence);
                            // A null or empty label maps to idle, which becomes false after the
                            // filter.
                            return showMessage ? scrollState : RecyclerView.SCROLL_STATE_IDLE;
                        })
                .distinctUntilChanged()
                .filter(scrollState -> scrollState != RecyclerView.SCROLL_STATE_SETTLING)
                .map(scrollState -> scrollState == RecyclerView.SCROLL_STATE_DRAGGING)
                .switchMap(isDragging -> {
                    if (isDragging) {
                        return Observable.just(isDragging);
                    } else {
                        // delay runs on the computation scheduler, so the value is moved back to
                        // the main thread.
                        return Observable.just(isDragging)
                                .delay(1, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                });
    }

    @Override public Observable<? extends CharSequence> timelineDateObservable() {
        return timelineDateObservable;
    }

    @Override public void addWorkingObservable(Observable<Boolean> workingObservable,
            boolean isNextPage) {
        setWorkingObservable(workingObservable, isNextPage);
    }

    @Override public void addNullableErrorObservable(Observable<Throwable> nullableErrorObservable,
            boolean isNextPage) {
        setErrorObservable(nullableErrorObservable, isNextPage);
    }

    @Override public void setFirstVisibleDate(Date date) {
        firstVisibleDateSubject.onNext(date);
    }

    @Override public void setScrollState(int scrollState) {
        // Values are RecyclerView scroll states. Any other int passes through the filter and
        // counts as not dragging.
        scrollStateSubject.onNext(scrollState);
    }

    @Override public Observable<List<? extends TimelineCellViewModel>> overrideAllViewModelsObservable() {
        // Always a single empty list, unlike the education tab's stream of a cell or null.
        return Observable.just(Collections.emptyList());
    }

    @Override public Observable<List<? extends TimelineCellViewModel>> prependExtraViewModelsObservable() {
        // Double-checked locking builds the combined stream once, so every caller shares one
        // pending-upload list and one invite cell.
        if (prependExtraViewModelsObservable == null) {
            synchronized (this) {
                if (prependExtraViewModelsObservable == null) {
                    // Before any success this is an empty list. Once a successful response has
                    // arrived and the stored list is empty, with no first-page load and no error,
                    // it holds a first-moment banner, five empty-state cards and a space cell. All
                    // five cards route to the same capture screen and share one Bundle.
                    Observable<List<? extends TimelineCellViewModel>> emptyMomentViewModelsObservable =
                            hasSuccessfulResponseObservable()
                                    .distinctUntilChanged()
                                    .switchMap(hasReceivedLoadResponse -> {
                                        if (hasReceivedLoadResponse) {
                                            Observable<Boolean> emptyObservable =
                                                    momentsObservable()
                                                            .map(moments -> moments.isEmpty())
                                                            .distinctUntilChanged();
                                            Observable<Boolean> workingObservable = workingObservable();
                                            Observable<Boolean> hasErrorObservable =
                                                    errorObservable()
                                                            .map(RxUtils.nonNull())
                                                            .distinctUntilChanged();
                                            return Observable.combineLatest(emptyObservable,
                                                    workingObservable, hasErrorObservable,
                                                    (empty, working, hasError) -> {
                                                        return empty && !working && !hasError;
                                                    })
                                                    .distinctUntilChanged()
                                                    .map(show -> {
                                                        if (show) {
                                                            Bundle routingParams =
                                                                    new CaptureSelectEnMasseViewModelImpl.Builder().build();
                                                            return Arrays.asList(
                                                                    new TimelineFirstMomentBannerViewModelImpl(),
                                                                    new TimelineEmptyViewModelImpl(
                                                                            R.drawable.ic_empty_capture_moment,
                                                                            R.string.moments_empty_capture_title,
                                                                            R.string.moments_empty_capture_message,
                                                                            Routing.CAPTURE_SELECT_EN_MASSE,
                                                                            routingParams),
                                                                    new TimelineEmptyViewModelImpl(
                                                                            R.drawable.ic_empty_recent_moment,
                                                                            R.string.moments_empty_recent_title,
                                                                            R.string.moments_empty_recent_message,
                                                                            Routing.CAPTURE_SELECT_EN_MASSE,
                                                                            routingParams),
                                                                    new TimelineEmptyViewModelImpl(
                                                                            R.drawable.ic_empty_milestone_moment,
                                                                            R.string.moments_empty_milestone_title,
                                                                            R.string.moments_empty_milestone_message,
                                                                            Routing.CAPTURE_SELECT_EN_MASSE,
                                                                            routingParams),
                                                                    new TimelineEmptyViewModelImpl(
                                                                            R.drawable.ic_empty_family_moment,
                                                                            R.string.moments_empty_family_title,
                                                                            R.string.moments_empty_family_message,
                                                                            Routing.CAPTURE_SELECT_EN_MASSE,
                                                                            routingParams),
                                                                    new TimelineEmptyViewModelImpl(
                                                                            R.drawable.ic_empty_birth_moment,
                                                                            R.string.moments_empty_birth_title,
                                                                            R.string.moments_empty_birth_message,
                                                                            Routing.CAPTURE_SELECT_EN_MASSE,
                                                                            routingParams),
                                                                    TimelineSpaceCellViewModelImpl.INSTANCE
                                                            );
                                                        }
                                                        return Collections.emptyList();
                                                    });
                                        }
                                        return Observable.just(Collections.emptyList());
                                    });
                    // Running list of pending-upload cells, changed in the map below. Every
                    // subscription to the stream uses it, so it is cleared on subscribe and
                    // guarded by its own lock.
                    List<TimelineCellViewModel> pendingUploadsList = new LinkedList<>();
                    Observable<List<? extends TimelineCellViewModel>> pendingUploadsObservable =
                            Observable.merge(
                                    Uploaders.instance()
                                            .uploadablesOfTypeObservable(MomentUploadable.class)
                                            .map(uploadable ->
                                                    Tuple.create(uploadable, false)),
                                    Uploaders.instance()
                                            .deletedUploadableOfTypeObservable(MomentUploadable.class)
                                            // The stored moments query runs again on io after the
                                            // created moment's insert, so it can emit after the
                                            // delete. An uploaded moment's cell goes only once they
                                            // hold the created moment (checked on the main thread,
                                            // where they are shared), or the tab would show the
                                            // empty cells in between.
                                            .compose(RxUtils.<MomentUploadable>shortcutObserveOnMain())
                                            .flatMap(uploadable -> momentsObservable()
                                                    .filter(moments -> uploadable.createdMoment() == null
                                                            || Sequence.of(moments).map(Moment::id)
                                                            .contains(uploadable.createdMoment().id()))
                                                    .take(1)
                                                    .map(moments -> uploadable))
                                            .map(uploadable -> Tuple.create(uploadable, true))
                            )
                                    .doOnSubscribe(() -> {
                                        // A resubscription starts from an empty list, so cells
                                        // from an earlier subscription do not linger.
                                        synchronized (pendingUploadsList) {
                                            pendingUploadsList.clear();
                                        }
                                    })
                                    .<List<? extends TimelineCellViewModel>>map(uploadablePair -> {
                                        synchronized (pendingUploadsList) {
                                            // Linear search by id. The list is only ever filled
                                            // with TimelinePendingMomentCellViewModelImpl, which
                                            // the cast relies on.
                                            int existingIndex = -1;
                                            // Search for matching entry
                                            for (int i = 0;
                                                    i < pendingUploadsList.size(); i++) {
                                                TimelineCellViewModel viewModel =
                                                        pendingUploadsList.get(i);
                                                if (TextUtils.equals(
                                                        ((TimelinePendingMomentCellViewModelImpl) viewModel).id(),
                                                        uploadablePair.first.id())) {
                                                    existingIndex = i;
                                                    break;
                                                }
                                            }
                                            // A deletion removes the matching cell if present. An
                                            // addition appends a cell only if none has that id, so
                                            // a repeated announcement does not duplicate it. For
                                            // example, adding A, adding B, then deleting A emits
                                            // [A], [A, B], [B].
                                            if (uploadablePair.second) {
                                                if (existingIndex != -1) {
                                                    pendingUploadsList.remove(existingIndex);
                                                }
                                            } else {
                                                if (existingIndex == -1) {
                                                    TimelineCellViewModel newViewModel =
                                                            new TimelinePendingMomentCellViewModelImpl(
                                                                    uploadablePair.first);
                                                    pendingUploadsList.add(newViewModel);
                                                }
                                            }
                                            // A copy is emitted, so later changes to the shared
                                            // list do not alter lists already handed out.
                                            return (List<? extends TimelineCellViewModel>) new ArrayList(
                                                    pendingUploadsList);
                                        }
                                    })
                                    .startWith(new ArrayList<TimelineCellViewModel>())
                                    .compose(RxUtils.shortcutObserveOnMain());

                    // A single invite cell object is reused each time the invite shows.
                    TimelineInviteViewModel inviteViewModel = new TimelineInviteViewModelImpl();
                    // The input is true once there are stored moments and a successful response.
                    // The helper decides whether to insert; its true maps to the shared cell, and
                    // false maps to null.
                    Observable<TimelineInviteViewModel> inviteViewModelObservable =
                            TimelineInviteViewModelImpl.shouldInsertObservable(
                                    Observable.combineLatest(momentsObservable(),
                                            hasSuccessfulResponseObservable(),
                                            (moments, hasReceivedLoadResponse) -> {
                                                return moments.size() > 0 && hasReceivedLoadResponse;
                                            }).distinctUntilChanged()).map(should -> {
                                if (should) {
                                    return inviteViewModel;
                                }
                                return null;
                            });
                    // Pending uploads replace the empty-state set whenever any exist, and the
                    // invite, when present, goes first. For example, two uploads with the invite
                    // shown give [invite, upload1, upload2]. No uploads, an empty store after
                    // success and no invite give the seven empty-state cells.
                    prependExtraViewModelsObservable = Observable.combineLatest(pendingUploadsObservable,
                            emptyMomentViewModelsObservable, inviteViewModelObservable,
                            (pendingUploads, emptyMomentViewModels, invite) -> {
                                List<? extends TimelineCellViewModel> result =
                                        pendingUploads.isEmpty() ? emptyMomentViewModels : pendingUploads;
                                if (invite != null) {
                                    List<TimelineCellViewModel> list =
                                            new ArrayList<>(result.size() + 1);
                                    list.add(invite);
                                    list.addAll(result);
                                    return list;
                                }
                                return result;
                            })
                            .compose(ReplayingShare.instance());
                }
            }
        }
        return prependExtraViewModelsObservable;
    }

    @Override public Observable<List<Moment>> momentsObservable() {
        if (momentsObservable == null) {
            synchronized (this) {
                if (momentsObservable == null) {
                    // Database errors are logged and the query resubscribed. Late subscribers get
                    // the latest list at once. The hop to the main thread comes before the share, so
                    // each list reaches every subscriber in one main-thread step and a late
                    // subscriber is never given a list the others have not had yet.
                    momentsObservable = DatabaseUtils.dao(MomentDao.class)
                            .momentsObservable(false)
                            .doOnError(error -> {
                                Timber.e(error);
                            })
                            .retry()
                            .compose(RxUtils.shortcutObserveOnMain())
                            .compose(ReplayingShare.instance());
                }
            }
        }
        return momentsObservable;
    }

    @Override public void retryFirstPage() {
        // Retrying the first page is the same as a refresh: a null cursor reaches the pager.
        refresh();
    }

    @Override public void retryNextPage() {
        // Ignored while a next page is loading, because the trigger stream is replaced by never()
        // during that time.
        fetchNextMomentsManualSubject.onNext(null);
    }
}
