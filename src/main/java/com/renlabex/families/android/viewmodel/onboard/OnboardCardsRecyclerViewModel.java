/*
 * Contract for the onboarding card stack: the card list, a counter stream, a signal to remove the
 * top card, and callbacks through which the view reports interaction, layout and removals.
 */
package com.renlabex.families.android.viewmodel.onboard;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface OnboardCardsRecyclerViewModel extends BaseViewModel {

    Observable<List<OnboardCardViewModel>> dataSourceObservable();

    Observable<Integer> dataSourceSizeObservable();

    Observable<Void> removeTopCardObservable();

    void setUserInteraction(boolean interacting);

    void onLayout();

    void onCardRemoved();
}
