/*
 * Declares an empty-state timeline cell that exposes an enabled stream, image, title and message
 * resource ids, and one action.
 */
package com.renlabex.families.android.viewmodel.timeline;

import rx.Observable;

public interface TimelineEmptyCellViewModel extends TimelineCellViewModel {
    Observable<Boolean> enabledObservable();

    int imageResId();

    int titleResId();

    int messageResId();

    void action();
}
