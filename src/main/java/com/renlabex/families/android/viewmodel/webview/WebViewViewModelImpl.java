/*
 * Backs an in-app web page screen by turning an Android WebView's client callbacks into Rx streams
 * for progress, title, current url, host and back/forward availability, and by republishing user
 * actions (back, web back/forward, refresh) as events for the view to act on. The current url
 * lives in one BehaviorSubject. It seeds the first load, is replaced on each page start, and is
 * read by share, copy, open and state saving. Instances come only from with(), which needs a
 * Parcel from saved state or from intent extras in the form Builder writes.
 */
package com.renlabex.families.android.viewmodel.webview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.auto.value.AutoValue;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.HttpUtils;
import com.renlabex.families.android.utility.RedirectResolveUtil;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class WebViewViewModelImpl extends BaseViewModelImpl
        implements WebViewViewModelInternal {

    /**
     * Throws IllegalArgumentException when neither the saved state nor the intent carries a Parcel
     * under its key, including when both arguments are null.
     */
    public static WebViewViewModelImpl with(Intent intent, Bundle savedState) {
        Parcel parcel = Parcel.from(intent, savedState);

        if (parcel == null) {
            throw new IllegalArgumentException(
                    "Could not create parcel from intent " + intent + " and savedState " + savedState
            );
        }

        return new WebViewViewModelImpl(parcel);
    }

    /**
     * Produces the Bundle that Parcel.from reads back, and allowChromeActions stays false unless
     * set. with() finds the entry only if the bundle's contents reach the intent extras or the
     * saved state.
     */
    public static final class Builder {
        private final String url;

        private boolean allowChromeActions;

        public Builder(String url) {
            this.url = url;
        }

        public Builder allowChromeActions(boolean allow) {
            this.allowChromeActions = allow;

            return this;
        }

        public Bundle build() {
            Bundle bundle = new Bundle();
            Parcel.save(bundle, url, allowChromeActions);

            return bundle;
        }
    }

    /**
     * Behavior subjects replay their latest value to each new subscriber, so a view that
     * subscribes late still gets the current progress, title, url and navigation flags. Progress
     * starts at 0, the flags at false, and the title has no value until the page reports one.
     */
    private final BehaviorSubject<Integer> progressSubject;
    private final BehaviorSubject<String> titleSubject;
    private final BehaviorSubject<String> currentUrlSubject;
    private final BehaviorSubject<Boolean> webCanGoBackSubject;
    private final BehaviorSubject<Boolean> webCanGoForwardSubject;

    /**
     * Publish subjects carry one-shot events and deliver only to subscribers present at that
     * moment, so an action fired before the view subscribes is lost.
     */
    private final PublishSubject<Void> backSubject;
    private final PublishSubject<Void> webBackSubject;
    private final PublishSubject<Void> webForwardSubject;
    private final PublishSubject<Void> didFinishLoadingSubject;
    private final PublishSubject<Void> refreshSubject;
    private final PublishSubject<String> toastMessageSubject;

    private final WebViewActionViewModel actionViewModel;
    private final WebViewClient webViewClient;
    private final WebChromeClient webChromeClient;
    /**
     * Kept alongside the action view model so that save() can write it back into the Parcel.
     */
    private final boolean allowChromeActions;

    private WebViewViewModelImpl(Parcel parcel) {
        progressSubject = BehaviorSubject.create(0);
        titleSubject = BehaviorSubject.create();
        // Seeded with the parcel url so that loading, host, share, copy and open all have a value
        // before any page starts.
        currentUrlSubject = BehaviorSubject.create(parcel.url());
        webCanGoBackSubject = BehaviorSubject.create(false);
        webCanGoForwardSubject = BehaviorSubject.create(false);

        backSubject = PublishSubject.create();
        webBackSubject = PublishSubject.create();
        webForwardSubject = PublishSubject.create();
        didFinishLoadingSubject = PublishSubject.create();
        refreshSubject = PublishSubject.create();
        toastMessageSubject = PublishSubject.create();

        actionViewModel = new WebViewActionViewModelImpl(this, parcel.allowChromeActions());
        webViewClient = new ViewModelWebViewClient();
        webChromeClient = new ViewModelWebChromeClient();
        allowChromeActions = parcel.allowChromeActions();
    }

    /**
     * Stores the latest started url rather than the first one, so a recreated screen reloads the
     * page the user had reached.
     */
    public void save(Bundle outState) {
        Parcel.save(outState, this);
    }

    @Override
    public Observable<Void> backObservable() {
        return backSubject;
    }

    @Override
    public Observable<Void> webBackObservable() {
        return webBackSubject;
    }

    @Override
    public Observable<Void> webForwardObservable() {
        return webForwardSubject;
    }

    @Override
    public Observable<Void> didFinishLoadingObservable() {
        return didFinishLoadingSubject;
    }

    /**
     * Emits the initial url only, resolving redirects for trusted hosts.
     */
    @Override
    public Observable<String> loadUrlObservable() {
        // take(1) reads whatever url the subject holds at subscription and then completes, so
        // later page starts trigger no new loads. The redirect lookup runs on the io scheduler,
        // and its result, or the fallback, arrives on the main thread for the WebView.
        return currentUrlSubject.take(1)
                .switchMap(url -> {
                    /*
                     * Only urls on trusted hosts get their redirects resolved.
                     */
                    if (HttpUtils.trustHost(Uri.parse(url))) {
                        return Observable.just(url)
                                .subscribeOn(Schedulers.io())
                                .switchMap(WebViewViewModelImpl::resolveDestinationUrl)
                                .observeOn(AndroidSchedulers.mainThread())
                                /*
                                 * Falls back to the original url on error.
                                 */
                                .onErrorReturn(throwable -> url);
                    } else {
                        return Observable.just(url);
                    }
                });
    }

    @Override
    public Observable<Void> refreshObservable() {
        return refreshSubject;
    }

    @Override
    public Observable<? extends CharSequence> toastMessageObservable() {
        return toastMessageSubject;
    }

    @Override
    public WebViewClient webViewClient() {
        return webViewClient;
    }

    @Override
    public WebChromeClient webChromeClient() {
        return webChromeClient;
    }

    @Override
    public WebViewActionViewModel actionViewModel() {
        return actionViewModel;
    }

    @Override
    public Observable<Integer> progressObservable() {
        return progressSubject;
    }

    @Override
    public Observable<? extends CharSequence> titleObservable() {
        return titleSubject;
    }

    @Override
    public Observable<? extends CharSequence> hostObservable() {
        // The host is derived from each url, and distinctUntilChanged drops repeats, so going from
        // one page to another on the same host emits nothing new. getHost yields null for urls
        // without an authority.
        return currentUrlSubject.map(s -> Uri.parse(s).getHost()).distinctUntilChanged();
    }

    @Override
    public Observable<Boolean> webCanGoBackObservable() {
        return webCanGoBackSubject;
    }

    @Override
    public Observable<Boolean> webCanGoForwardObservable() {
        return webCanGoForwardSubject;
    }

    @Override
    public void refresh() {
        // Void subjects signal with null, so subscribers learn only that the event happened.
        refreshSubject.onNext(null);
    }

    @Override
    public void back() {
        backSubject.onNext(null);
    }

    @Override
    public void webBack() {
        webBackSubject.onNext(null);
    }

    @Override
    public void webForward() {
        webForwardSubject.onNext(null);
    }

    @Override
    public void shareUrl(Context context) {
        // Shares the url last seen by onPageStarted, or the initial url if no page has started
        // yet.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_TEXT, currentUrlSubject.getValue())
                .setType("text/plain");

        context.startActivity(
                Intent.createChooser(intent, context.getString(R.string.web_view_menu_share))
        );
    }

    @Override
    public void copyUrl(Context context) {
        ClipboardManager clipboardManager =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData =
                ClipData.newPlainText(
                        context.getString(R.string.web_view_copy_clip_data_label),
                        currentUrlSubject.getValue()
                );

        clipboardManager.setPrimaryClip(clipData);

        // The toast text is emitted after the clip is set. If no subscriber is attached at that
        // moment, the message is dropped.
        toastMessageSubject.onNext(context.getString(R.string.web_view_copy_message));
    }

    @Override
    public void openUrl(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse(currentUrlSubject.getValue()));

        context.startActivity(intent);
    }

    /*
     * Private members
     */

    private void onStartLoadingUrl(String url) {
        currentUrlSubject.onNext(url);
    }

    /**
     * Reached from loadUrlObservable only after the host has passed trustHost. Urls that fail the
     * check come back unchanged, and for the others RedirectResolveUtil's resulting Uri is turned
     * back into a string.
     */
    private static Observable<String> resolveDestinationUrl(String url) {
        Uri uri = Uri.parse(url);

        if (!HttpUtils.trustHost(uri)) {
            return Observable.just(url);
        } else {
            return RedirectResolveUtil.resolveRedirectUrl(uri, true)
                    .map(redirectedUri -> redirectedUri.toString());
        }
    }

    private final class ViewModelWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress is published before the completion check, so subscribers see 100 before
            // didFinishLoading fires. A page that reports 100 more than once fires it each time.
            progressSubject.onNext(newProgress);

            if (newProgress == 100) {
                didFinishLoadingSubject.onNext(null);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            titleSubject.onNext(title);
        }
    }

    private final class ViewModelWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            onStartLoadingUrl(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Back and forward availability is read from the WebView only when a page finishes, so
            // during loading the flags show the previous page's state.
            webCanGoBackSubject.onNext(view.canGoBack());
            webCanGoForwardSubject.onNext(view.canGoForward());
        }
    }

    /**
     * AutoValue generates AutoValue_WebViewViewModelImpl_Parcel to hold these two values.
     * Builder.build and save() write it under PARCEL_KEY, and from() reads it back.
     */
    @AutoValue
    abstract static class Parcel implements Parcelable {
        private static final String PARCEL_KEY = "WebViewViewModelImpl.Parcel";

        abstract String url();

        abstract boolean allowChromeActions();

        private static Parcel create(WebViewViewModelImpl viewModel) {
            return create(viewModel.currentUrlSubject.getValue(), viewModel.allowChromeActions);
        }

        private static Parcel create(String url, boolean allowChromeActions) {
            return new AutoValue_WebViewViewModelImpl_Parcel(url, allowChromeActions);
        }

        /**
         * Reads the parcel from the saved state if present, otherwise from the intent extras.
         */
        static Parcel from(Intent intent, Bundle savedInstanceState) {
            // A non-null saved state takes precedence even when it lacks the key. In that case
            // this returns null and with() throws instead of falling back to the intent.
            if (savedInstanceState != null) {
                return savedInstanceState.getParcelable(PARCEL_KEY);
            } else if (intent != null) {
                return intent.getParcelableExtra(PARCEL_KEY);
            } else {
                return null;
            }
        }

        private static void save(Bundle bundle, WebViewViewModelImpl value) {
            Parcel parcel = create(value);
            bundle.putParcelable(PARCEL_KEY, parcel);
        }

        private static void save(Bundle bundle, String url, boolean allowChromeActions) {
            Parcel parcel = create(url, allowChromeActions);
            bundle.putParcelable(PARCEL_KEY, parcel);
        }
    }
}
