/*
 * Implements the empty-state cell using resource ids and a routing target fixed at construction.
 * action() pushes that target onto the inherited routing subject as a uri and bundle tuple. The
 * cell is enabled while the session reports at least one child.
 */
package com.renlabex.families.android.viewmodel.timeline;

import android.net.Uri;
import android.os.Bundle;

import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.CollectionUtils;

import rx.Observable;

final class TimelineEmptyViewModelImpl extends BaseTimelineCellViewModelImpl implements TimelineEmptyCellViewModel {
    private final int imageResId;
    private final int titleResId;
    private final int messageResId;

    private final Uri routingUri;
    private final Bundle routingBundle;

    TimelineEmptyViewModelImpl(int imageResId, int titleResId, int messageResId, Uri routingUri, Bundle routingBundle) {
        this.imageResId = imageResId;
        this.titleResId = titleResId;
        this.messageResId = messageResId;

        this.routingUri = routingUri;
        this.routingBundle = routingBundle;
    }

    @Override
    public boolean isFullSpan() {
        // Returns false, so this cell does not claim the full span.
        return false;
    }

    @Override
    public Observable<Boolean> enabledObservable() {
        // Maps the session's children to their count and then to count > 0, so 0 children give
        // false and 2 give true; distinctUntilChanged passes on only the changes.
        return Session.allChildrenObservable().map(CollectionUtils::size).map(count -> count > 0).distinctUntilChanged();
    }

    @Override
    public int imageResId() {
        return imageResId;
    }

    @Override
    public int titleResId() {
        return titleResId;
    }

    @Override
    public int messageResId() {
        return messageResId;
    }

    @Override
    public void action() {
        // Emits the uri and bundle stored at construction, so repeated calls emit the same pair
        // again.
        routingRequestedSubject.onNext(Tuple.create(routingUri, routingBundle));
    }
}
