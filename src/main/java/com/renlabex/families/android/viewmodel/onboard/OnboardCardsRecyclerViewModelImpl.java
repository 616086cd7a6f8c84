/*
 * Feeds a fixed list of three onboarding cards and emits a remove-top-card signal on a four-second
 * timer. The timer runs on the counter subject through debounce and is switched off while the user
 * interacts; onLayout and onCardRemoved restart it by pushing new values.
 */
package com.renlabex.families.android.viewmodel.onboard;

import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

final class OnboardCardsRecyclerViewModelImpl extends BaseViewModelImpl implements OnboardCardsRecyclerViewModel {

    private final Observable<List<OnboardCardViewModel>> dataSourceObservable;

    private final BehaviorSubject<Integer> dataSourceSizeSubject;
    private final BehaviorSubject<Boolean> userInteractionSubject;

    private final Observable<Void> removeTopCardObservable;

    OnboardCardsRecyclerViewModelImpl() {
        dataSourceObservable = Observable.just(Arrays.asList(
                new OnboardCardViewModelImpl(
                        R.string.onboard_card_0_title,
                        R.string.onboard_card_0_message,
                        R.drawable.ic_onboard_0),
                new OnboardCardViewModelImpl(
                        R.string.onboard_card_1_title,
                        R.string.onboard_card_1_message,
                        R.drawable.ic_onboard_1),
                new OnboardCardViewModelImpl(
                        R.string.onboard_card_2_title,
                        R.string.onboard_card_2_message,
                        R.drawable.ic_onboard_2)));

        // Starts at 3, the number of cards in the list; each onCardRemoved adds one.
        dataSourceSizeSubject = BehaviorSubject.create(3);
        userInteractionSubject = BehaviorSubject.create(false);

        // switchMap drops the previous inner stream on each interaction value, so starting an
        // interaction cancels a pending timer. When idle, debounce emits the counter 4 seconds
        // after its latest value if no newer one arrives. BehaviorSubject replays the current
        // value, so each resubscription starts a fresh wait. Example: idle with value 3 emits
        // after 4 s; onCardRemoved pushes 4, and the next signal comes 4 s later.
        removeTopCardObservable = userInteractionSubject.switchMap(interacting -> {
            if (!interacting) {
                return dataSourceSizeSubject.debounce(4, TimeUnit.SECONDS, AndroidSchedulers.mainThread());
            } else {
                return Observable.never();
            }
        }).map(size -> null);
    }

    @Override
    public Observable<List<OnboardCardViewModel>> dataSourceObservable() {
        return dataSourceObservable;
    }

    @Override
    public Observable<Integer> dataSourceSizeObservable() {
        return dataSourceSizeSubject;
    }

    @Override
    public Observable<Void> removeTopCardObservable() {
        return removeTopCardObservable;
    }

    @Override
    public void setUserInteraction(boolean interacting) {
        userInteractionSubject.onNext(interacting);
    }

    @Override
    public void onLayout() {
        // Re-emits the unchanged flag so switchMap resubscribes and the 4-second wait restarts.
        userInteractionSubject.onNext(userInteractionSubject.getValue());
    }

    @Override
    public void onCardRemoved() {
        dataSourceSizeSubject.onNext(dataSourceSizeSubject.getValue() + 1);
    }
}
