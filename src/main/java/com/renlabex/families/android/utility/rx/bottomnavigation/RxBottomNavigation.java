package com.renlabex.families.android.utility.rx.bottomnavigation;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import rx.Observable;
import rx.functions.Func1;

public final class RxBottomNavigation {

    /**
     * An observable of selected tab indices.
     * <p>
     * Emits the initial tab on subscribe.
     * <p>
     * <em>Warning:</em> The created observable uses the {@link
     * AHBottomNavigation#setOnTabSelectedListener(AHBottomNavigation.OnTabSelectedListener)}
     * method to listen to tab selections and emit their indices. It will overwrite any
     * previously set listener.
     */
    public static Observable<Integer> tabSelections(AHBottomNavigation view, Func1<Integer, Boolean> selectionPredicate) {
        // The predicate's result is what the listener hands back to the view. Indices are emitted
        // before it runs, so rejected tabs are still emitted.
        return Observable.create(new TabSelectionsOnSubscribe(view, selectionPredicate));
    }

    /**
     * Static factory only; never instantiated.
     */
    private RxBottomNavigation() {}
}
