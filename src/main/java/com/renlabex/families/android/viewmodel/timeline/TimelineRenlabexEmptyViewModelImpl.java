/*
 * Timeline cell shown at full width when there is nothing to list: a fixed image and title, plus a
 * description that names the session's current children.
 */
package com.renlabex.families.android.viewmodel.timeline;

import android.content.Context;

import com.renlabex.families.android.R;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.model.Child;
import com.renlabex.families.android.utility.JoinUtils;
import com.renlabex.families.android.utility.Sequence;

import rx.Observable;

final class TimelineRenlabexEmptyViewModelImpl extends BaseTimelineCellViewModelImpl implements TimelineFullEmptyViewModel {

    @Override
    public boolean isFullSpan() {
        return true;
    }

    @Override
    public int imageResId() {
        return R.drawable.ic_stories_empty;
    }

    @Override
    public Observable<? extends CharSequence> titleObservable(Context context) {
        return Observable.just(context.getString(R.string.renlabex_empty_title));
    }

    @Override
    public Observable<? extends CharSequence> descriptionObservable(Context context) {
        // Re-emits whenever the current children change. Each list is wrapped as Child objects and
        // joined into one name string by JoinUtils with the flags true and false. That string is
        // then placed into the description format.
        return Session.currentChildrenObservable()
          .map(children -> JoinUtils.joinChildren(context, Sequence.of(children).map(Child::new), true, false))
          .map(childrenNames -> context.getString(R.string.renlabex_empty_description, childrenNames));
    }
}
