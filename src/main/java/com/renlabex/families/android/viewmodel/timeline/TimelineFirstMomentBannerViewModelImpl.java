/*
 * Provides a full-span banner cell with fixed first-moment title, message and image resources.
 * Each text stream emits one string resolved from the given context and then completes.
 */
package com.renlabex.families.android.viewmodel.timeline;

import android.content.Context;

import com.renlabex.families.android.R;

import rx.Observable;

final class TimelineFirstMomentBannerViewModelImpl extends BaseTimelineCellViewModelImpl implements TimelineBannerCellViewModel {

    @Override
    public boolean isFullSpan() {
        return true;
    }

    @Override
    public Observable<? extends CharSequence> titleObservable(Context context) {
        // Resolves the string when the method is called, so later configuration changes are seen
        // only by a new call.
        return Observable.just(context.getString(R.string.banner_first_moment_title));
    }

    @Override
    public Observable<? extends CharSequence> messageObservable(Context context) {
        return Observable.just(context.getString(R.string.banner_first_moment_message));
    }

    @Override
    public int imageRes() {
        return R.drawable.ic_banner_first_moment;
    }
}
