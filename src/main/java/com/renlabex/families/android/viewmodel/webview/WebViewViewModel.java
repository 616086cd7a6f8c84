/*
 * Declares the web view screen's contract: command streams for the view (load a URL, go back, move
 * through web history, refresh, show toasts), a finished-loading signal, the clients to install on
 * the WebView, and the child model for the action bar.
 */
package com.renlabex.families.android.viewmodel.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface WebViewViewModel extends BaseViewModel {

    Observable<String> loadUrlObservable();

    Observable<Void> didFinishLoadingObservable();

    Observable<? extends CharSequence> toastMessageObservable();

    Observable<Void> backObservable();

    Observable<Void> webBackObservable();

    Observable<Void> webForwardObservable();

    Observable<Void> refreshObservable();

    WebViewActionViewModel actionViewModel();

    WebViewClient webViewClient();

    WebChromeClient webChromeClient();

    void refresh();

    interface Provider {
        Observable<WebViewViewModel> webViewViewModelObservable();
    }

    interface Subscriber {
        void onWebViewViewModelProvided(Observable<WebViewViewModel> viewModelObservable);
    }
}
