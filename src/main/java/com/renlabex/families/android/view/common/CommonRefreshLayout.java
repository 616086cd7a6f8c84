/*
 * A swipe-to-refresh container in the app accent color. It routes pull gestures to a view model
 * and hides the spinner when the view model reports that refreshing has stopped. The view model
 * comes through a replaying relay, so setViewModel may be called before or after attach.
 */
package com.renlabex.families.android.view.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.view.PreMeasureSwipeRefreshLayout;
import com.renlabex.families.android.viewmodel.common.CommonRefreshViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

public class CommonRefreshLayout extends PreMeasureSwipeRefreshLayout {
    private final BehaviorRelay<CommonRefreshViewModel> viewModelRelay = BehaviorRelay.create();

    public CommonRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setColorSchemeColors(ContextCompat.getColor(context, R.color.app_accent));
    }

    public void setViewModel(CommonRefreshViewModel viewModel) {
        viewModelRelay.call(viewModel);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Each pull reads the current view model once and calls refresh. A pull made before any
        // model is set waits for one.
        RxSwipeRefreshLayout.refreshes(this)
                .switchMap(x -> viewModelRelay.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(CommonRefreshViewModel::refresh);

        // Only false values pass, so the view model can stop the spinner but never start it; the
        // pull gesture shows it.
        viewModelRelay.switchMap(CommonRefreshViewModel::refreshingObservable)
                .filter(isRefreshing -> !isRefreshing)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxSwipeRefreshLayout.refreshing(this));
    }
}
