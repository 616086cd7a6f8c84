/*
 * Declares what the view uses beyond WebViewViewModel: streams for host, progress, navigation
 * flags and title, plus navigation actions and url actions that take a Context.
 */
package com.renlabex.families.android.viewmodel.webview;

import android.content.Context;

import rx.Observable;

interface WebViewViewModelInternal extends WebViewViewModel {
    Observable<? extends CharSequence> hostObservable();
    Observable<Integer> progressObservable();
    Observable<Boolean> webCanGoBackObservable();
    Observable<Boolean> webCanGoForwardObservable();
    Observable<? extends CharSequence> titleObservable();

    void back();
    void webBack();
    void webForward();

    void shareUrl(Context context);
    void copyUrl(Context context);
    void openUrl(Context context);
}
