/*
 * Pull-to-refresh container around a web view: a pull calls refresh on the current web-view view
 * model, and the spinner is switched off each time that model reports it has finished loading. The
 * provided stream is held in a BehaviorSubject and followed with switchMap, and both subscriptions
 * last from attach to detach.
 */
package com.renlabex.families.android.view.webview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout;
import com.renlabex.families.android.R;
import com.renlabex.families.android.view.PreMeasureSwipeRefreshLayout;
import com.renlabex.families.android.viewmodel.webview.WebViewViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class WebViewRefreshLayout extends PreMeasureSwipeRefreshLayout implements WebViewViewModel.Subscriber {

    private final BehaviorSubject<Observable<WebViewViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    private final Observable<WebViewViewModel> viewModelObservable = viewModelObservableSubject
            .switchMap(observable -> observable);

    public WebViewRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Colors the spinner with the app's accent color.
        setColorSchemeColors(ContextCompat.getColor(context, R.color.app_accent));
    }

    @Override public void onWebViewViewModelProvided(Observable<WebViewViewModel> viewModelObservable) {
        this.viewModelObservableSubject.onNext(viewModelObservable);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Each pull hands refresh to just one current view model, through take(1).
        RxSwipeRefreshLayout.refreshes(this)
                .switchMap(ignored -> viewModelObservable.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(WebViewViewModel::refresh);

        // Every finish event, whatever its value, becomes false and stops the spinner; the shown
        // code only ever sets false, so only the user's pull turns the spinner on.
        viewModelObservable
                .switchMap(WebViewViewModel::didFinishLoadingObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .map(ignored -> false)
                .subscribe(RxSwipeRefreshLayout.refreshing(this));
    }
}
