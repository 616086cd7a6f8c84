/*
 * Turns one announcement of type "takeover" into streams for a full-screen takeover: title, HTML
 * message, background colours, background image and icon URLs, and one child view model per
 * action. The announcement travels in a bundle under one key. Builder or save() writes that
 * bundle, and with() reads it back, trying saved state before the intent. The message, colours and
 * actions are computed once in the constructor and replayed to each subscriber. Back presses and
 * the action view models share one finish subject, and the first finish event a subscriber sees
 * marks the announcement as seen.
 */
package com.renlabex.families.android.viewmodel.engagment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renlabex.families.android.account.Announcements;
import com.renlabex.families.android.model.entity.TakeoverAction;
import com.renlabex.families.android.model.entity.TakeoverAnnouncement;
import com.renlabex.families.android.model.entity.TakeoverStyle;
import com.renlabex.families.android.model.entity.UserAnnouncement;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class TakeoverViewModelImpl extends BaseViewModelImpl implements TakeoverViewModel {

    private static final String DEFAULT_COLOUR_STRING = "#000000";

    /**
     * Parcelable wrapper around the announcement; both save() overloads write it under PARCEL_KEY,
     * the key from() looks up.
     */
    abstract static class Parcel implements Parcelable {
        private static final String PARCEL_KEY = "TakeoverViewModelImpl.Parcel";

        abstract UserAnnouncement announcement();

        private static Parcel create(TakeoverViewModelImpl viewModel) {
            return create(viewModel.announcement);
        }

        private static Parcel create(UserAnnouncement announcement) {
            return new AutoValue_TakeoverViewModelImpl_Parcel(announcement);
        }

        private static void save(Bundle outState, TakeoverViewModelImpl viewModel) {
            outState.putParcelable(PARCEL_KEY, Parcel.create(viewModel));
        }

        private static void save(Bundle outState, UserAnnouncement announcement) {
            outState.putParcelable(PARCEL_KEY, Parcel.create(announcement));
        }

        /**
         * Saved state wins over the intent when it holds the key. Returns null when neither holds
         * it.
         */
        private static Parcel from(Intent intent, Bundle savedInstanceState) {
            if (savedInstanceState != null && savedInstanceState.containsKey(PARCEL_KEY)) {
                return savedInstanceState.getParcelable(PARCEL_KEY);

            } else if (intent != null) {
                return intent.getParcelableExtra(PARCEL_KEY);
            }
            return null;
        }
    }

    public static final class Builder {
        private final UserAnnouncement announcement;

        public Builder(@NonNull UserAnnouncement announcement) {
            this.announcement = announcement;
        }

        /**
         * The bundle holds only the parcel; with() finds it when these entries are in the
         * launching intent's extras or in saved state.
         */
        public Bundle build() {
            Bundle result = new Bundle();
            Parcel.save(result, announcement);
            return result;
        }
    }

    public static TakeoverViewModelImpl with(Intent intent, Bundle savedInstanceState) {
        Parcel parcel = Parcel.from(intent, savedInstanceState);
        // Fails when neither source yields a parcel; the constructor also throws
        // IllegalArgumentException when the announcement's type is not "takeover".
        if (parcel == null) throw new IllegalArgumentException(
                "intent == " + intent + "; savedInstanceState == " + savedInstanceState);
        return new TakeoverViewModelImpl(parcel);
    }

    private final UserAnnouncement announcement;
    private final TakeoverAnnouncement takeover;

    private final PublishSubject<Void> finishSubject;
    private final Observable<? extends CharSequence> messageObservable;
    private final Observable<List<Integer>> backgroundColorsObservable;
    private final Observable<List<TakeoverActionViewModel>> actionViewModelsObservable;

    private TakeoverViewModelImpl(Parcel parcel) {
        announcement = parcel.announcement();

        // TextUtils.equals treats null safely, so a missing type also fails here, before any
        // takeover field is read.
        if (!TextUtils.equals(announcement.type(), "takeover")) {
            throw new IllegalArgumentException("Announcement type = " + announcement.type());
        }

        takeover = announcement.takeover();
        finishSubject = PublishSubject.create();
        // The HTML is parsed once; with no HTML the observable emits a single null rather than
        // nothing.
        messageObservable = Observable.just(takeover.messageHtml() != null ? Html.fromHtml(takeover.messageHtml()) : null);

        TakeoverStyle takeoverStyle = takeover.style();

        List<String> colours = takeoverStyle != null ? takeoverStyle.colors() : null;
        // Example: ["#FF0000", "#00FF00"] becomes two ints in the same order; an empty list
        // becomes the single default colour, so views get at least one entry.
        if (CollectionUtils.size(colours) == 0) {
            colours = Collections.singletonList(DEFAULT_COLOUR_STRING); // Need at least one colour
        }

        List<Integer> coloursInt = new ArrayList<>(colours.size());
        for (String colour : colours) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // one bad colour makes construction, and so with(), fail.
            coloursInt.add(Color.parseColor(colour));
        }
        backgroundColorsObservable = Observable.just(coloursInt);

        List<TakeoverActionViewModel> actionViewModels = new ArrayList<>(CollectionUtils.size(takeover.actions()));
        // A null action list gives no action view models; each one created gets the same
        // finishSubject that onBackPressed feeds.
        for (TakeoverAction action : takeover.actions() != null ? takeover.actions()
                : Collections.<TakeoverAction>emptyList()) {
            actionViewModels.add(new TakeoverActionViewModelImpl(action, finishSubject));
        }

        actionViewModelsObservable = Observable.just(actionViewModels);
    }

    public void save(Bundle outState) {
        Parcel.save(outState, this);
    }

    @Override
    public Observable<Tuple2<Uri, Bundle>> routingRequestedObservable() {
        // switchMap takes the single list emitted, and flatMap subscribes to every action's
        // stream, so requests from all actions merge with the base class's.
        return Observable.merge(
                super.routingRequestedObservable(),

                actionViewModelsObservable.switchMap((actionViewModels) ->
                        Observable.from(actionViewModels)
                                .flatMap((actionViewModel) -> actionViewModel.routingRequestedObservable())
                )
        );
    }

    @Override
    public Observable<? extends CharSequence> titleObservable() {
        return Observable.just(takeover.title());
    }

    @Override
    public Observable<? extends CharSequence> messageObservable() {
        return messageObservable;
    }

    @Override
    public Observable<List<TakeoverActionViewModel>> actionsObservable() {
        return actionViewModelsObservable;
    }

    @Override
    public Observable<List<Integer>> backgroundColorsObservable() {
        return backgroundColorsObservable;
    }

    @Override
    public Observable<String> backgroundSvgUrlObservable() {
        TakeoverStyle takeoverStyle = takeover.style();
        // Without a style this emits one null rather than completing empty; iconUrlObservable
        // below does the same.
        return takeoverStyle != null ? Observable.just(takeoverStyle.backgroundSvgUrl()) : Observable.just(null);
    }

    @Override
    public Observable<String> iconUrlObservable() {
        TakeoverStyle takeoverStyle = takeover.style();
        return takeoverStyle != null ? Observable.just(takeoverStyle.iconUrl()) : Observable.just(null);
    }

    @Override
    public Observable<Void> finishObservable() {
        // take(1) passes only the first finish event and then completes, and the announcement is
        // marked as seen before that event reaches the subscriber. Events sent before subscribing
        // are lost, since a PublishSubject does not replay.
        return finishSubject.take(1).doOnNext((__) -> Announcements.markAnnouncementAsSeen(announcement.id()));
    }

    @Override
    public void onBackPressed() {
        finishSubject.onNext(null);
    }
}
