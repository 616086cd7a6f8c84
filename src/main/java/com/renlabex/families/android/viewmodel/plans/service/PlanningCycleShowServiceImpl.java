/*
 * Backs a screen that shows one planning cycle as a web page. The constructor builds a
 * WebViewClient that fetches body-less requests to URLs accepted by HttpUtils.trustHost through
 * the app's authenticated OkHttp client and hands other links to in-app routing. It also starts a
 * permissions request that repeats on every refresh until unsubscribe emits. loadUrlObservable
 * gives the page URL to the view, and AdvancedWebView's page callbacks then set the working, error
 * and loaded relays that the observable getters expose. refresh() is the single trigger that
 * reloads both the page and the permissions.
 */
package com.renlabex.families.android.viewmodel.plans.service;

import com.renlabex.families.android.BuildConfig;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.entity.PlanningCyclePermissions;
import com.renlabex.families.android.utility.HttpUtils;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.viewmodel.timeline.plans.service.PlanningCycleDescriptor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.HttpMethod;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

final class PlanningCycleShowServiceImpl implements PlanningCycleShowService {

    private final PlanningCycleDescriptor planningCycleDescriptor;

    /**
     * Built once in the constructor and returned by webViewClient(), so every caller shares one
     * instance.
     */
    private final WebViewClient webViewClient;

    /**
     * Each value produces a new page URL in loadUrlObservable and a new permissions request;
     * refresh() feeds it.
     */
    private final PublishRelay<Unit> refreshRelay = PublishRelay.create();

    /**
     * Created with no initial value, so canCommentObservable emits nothing until the first
     * permissions response arrives; a failed request leaves the last value in place.
     */
    private final BehaviorRelay<PlanningCyclePermissions> permissionsRelay = BehaviorRelay.create();

    /**
     * True from a load request or page start until the page finishes or fails.
     */
    private final BehaviorRelay<Boolean> workingRelay = BehaviorRelay.create(false);

    /**
     * Drives itemCountObservable: true after a finished page, false after a page error.
     */
    private final BehaviorRelay<Boolean> hadSuccessfulLoadRelay = BehaviorRelay.create(false);

    /**
     * Empty means no current error; cleared whenever a load is requested or a page finishes.
     */
    private final BehaviorRelay<Optional<Throwable>> errorRelay = BehaviorRelay.create(Optional.empty());

    PlanningCycleShowServiceImpl(final PlanningCycleDescriptor planningCycleDescriptor,
                                 final Observable<Unit> unsubscribe) {

        this.planningCycleDescriptor = planningCycleDescriptor;

        webViewClient = new WebViewClient() {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
                // A non-null response was fetched by the app's own HTTP client; null falls through
                // to the default handling, which lets the WebView fetch the resource itself.
                WebResourceResponse response = interceptRequest(request);
                if (response != null) return response;
                return super.shouldInterceptRequest(webView, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
                final Uri uri = Uri.parse(url);

                // URLs accepted by HttpUtils.trustHost stay in the WebView through the default
                // handling.
                if (HttpUtils.trustHost(uri)) {
                    return super.shouldOverrideUrlLoading(webView, url);
                }

                // All other links go to app routing instead of being opened in this WebView.
                final Context context = webView.getContext();

                Runnable task = () -> Routing.route(context, uri);

                // Routing runs on the main thread; when this callback arrives on another thread
                // the task is posted to the main looper.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    task.run();
                } else {
                    new Handler(Looper.getMainLooper()).post(task);
                }

                // Returning true tells the WebView not to load the URL itself.
                return true;
            }
        };


        // startWith makes the first permissions request at construction, and switchMap drops a
        // request still in flight when a newer refresh arrives.
        refreshRelay
                .startWith(Unit.unit())
                .switchMap(unit -> RestUtils.api().getPlanningCycles()
                        .planningCyclePermissions(planningCycleDescriptor.id())
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(response -> response.permissions())
                        .onErrorResumeNext(Observable.empty())
                )
                .takeUntil(unsubscribe)
                .subscribe(permissionsRelay);
    }

    @Override
    public Observable<String> loadUrlObservable() {
        // Each subscriber gets the URL at once through startWith and again on every refresh; each
        // emission marks the service working and clears the last error before the page starts
        // loading.
        return refreshRelay.startWith(Unit.unit())
                .map(unit -> initialUrlString())
                .doOnNext(__ -> {
                    workingRelay.call(true);
                    errorRelay.call(Optional.empty());
                });
    }

    @Override
    public WebViewClient webViewClient() {
        return webViewClient;
    }

    @Override
    public Observable<Boolean> canCommentObservable() {
        // distinctUntilChanged stops a refresh with an unchanged comment permission from emitting
        // again.
        return permissionsRelay.map(PlanningCyclePermissions::comment).distinctUntilChanged();
    }

    @Override
    public Observable<Boolean> workingObservable() {
        return workingRelay.distinctUntilChanged();
    }

    @Override
    public Observable<Integer> itemCountObservable() {
        // Reports 1 after a successful page load and 0 otherwise, so the page counts as a single
        // item.
        return hadSuccessfulLoadRelay.distinctUntilChanged().map(had -> had ? 1 : 0);
    }

    @Override
    public Observable<Optional<Throwable>> errorObservable() {
        return errorRelay;
    }

    @Override
    public void refresh() {
        // Triggers both a new permissions request and a new emission from loadUrlObservable.
        refreshRelay.call(Unit.unit());
    }

    /**
     * The WebView calls this on a background thread, so the blocking execute() below does not
     * stall the UI. Returns null whenever the WebView should load the request itself.
     */
    private WebResourceResponse interceptRequest(final WebResourceRequest request) {
        final Uri uri = request.getUrl();

        // Only URLs accepted by trustHost, with methods that take no body, are fetched here,
        // because the rebuilt request below is sent without a body.
        if (!HttpUtils.trustHost(uri) || HttpMethod.requiresRequestBody(request.getMethod())) return null;

        Response rawResponse = null;
        try {
            Map<String, String> requestHeaders = request.getRequestHeaders();
            // Headers.of needs a map, so a missing header map becomes an empty one.
            if (requestHeaders == null) requestHeaders = Collections.emptyMap();

            Request rawRequest = new Request.Builder()
                    .url(uri.toString())
                    .method(
                            request.getMethod(),
                            null
                    )
                    .headers(Headers.of(requestHeaders))
                    .build();
            // Sent through FamiliesApp's transientAuthedOkHttpClient instead of the WebView's own
            // network stack.
            rawResponse = FamiliesApp.getApp().transientAuthedOkHttpClient().newCall(rawRequest).execute();

            // Keeps only the media type, so "text/html; charset=utf-8" becomes "text/html"; a
            // missing header defaults to text/html.
            String contentType = rawResponse.header("Content-Type", "text/html").split(";", 2)[0];
            String contentEncoding = rawResponse.header("Content-Encoding", "UTF-8");
            Map<String, String> headers = new HashMap<>();

            Headers headerMap = rawResponse.headers();

            // Copies the headers by index; when a name repeats, the later value overwrites the
            // earlier one in the map.
            for (int ii = 0; ii < headerMap.size(); ii++) {
                headers.put(
                        headerMap.name(ii),
                        headerMap.value(ii)
                );
            }

            final int code = rawResponse.code();

            final String reason;
            final String rawReason = rawResponse.message();
            // WebResourceResponse rejects an empty reason phrase, so a blank server message is
            // replaced with a standard phrase for common codes; for example 404 becomes "Not
            // Found", and codes not listed fall back to "OK".
            if (TextUtils.isEmpty(rawReason)) {
                switch (code) {
                    case 200:
                        reason = "OK";
                        break;
                    case 400:
                        reason = "Bad Request";
                        break;
                    case 401:
                        reason = "Unauthorized";
                        break;
                    case 403:
                        reason = "Forbidden";
                        break;
                    case 404:
                        reason = "Not Found";
                        break;
                    case 500:
                        reason = "Internal Server Error";
                        break;
                    case 502:
                        reason = "Bad Gateway";
                        break;
                    case 503:
                        reason = "Service Unavailable";
                        break;
                    case 504:
                        reason = "Gateway Timeout";
                        break;
                    default:
                        reason = "OK";
                        break;
                }
            } else {
                reason = rawReason;
            }

            // On success the response is left open because its body stream is handed to the
            // WebView to read.
            return new WebResourceResponse(
                    contentType,
                    contentEncoding,
                    code,
                    reason,
                    headers,
                    Objects.requireNonNull(rawResponse.body()).byteStream()
            );
        } catch (Exception e) {
            // Releases the response if one arrived before the failure, for example when its body
            // was null.
            if (rawResponse != null) rawResponse.close();
            // Only failures on URLs that contain the main page URL are reported as errors; a
            // failing sub-resource returns null silently and the WebView then loads it itself.
            if (uri.toString().contains(initialUrlString())) errorRelay.call(Optional.of(e));
            return null;
        }
    }

    /**
     * For example, id 42 gives API_V3_URL followed by "family/planning_cycles/42.html".
     */
    private String initialUrlString() {
        return BuildConfig.API_V3_URL + "family/planning_cycles/"
                + planningCycleDescriptor.id()
                + ".html";
    }

    // AdvancedWebView.Listener

    @Override
    public void onPageStarted(final String url, final Bitmap favicon) {
        // Also covers loads that the WebView starts on its own, such as followed links, which do
        // not pass through loadUrlObservable.
        workingRelay.call(true);
    }

    @Override
    public void onPageFinished(final String url) {
        // Clears any error left from an earlier attempt and marks the content as loaded.
        workingRelay.call(false);
        errorRelay.call(Optional.empty());
        hadSuccessfulLoadRelay.call(true);
    }

    @Override
    public void onPageError(final int errorCode, final String description, final String failingUrl) {
        // For description "Timeout" and code -8 the message becomes "Timeout (-8)".
        RuntimeException err = new RuntimeException(description + " (" + errorCode + ")");
        Timber.e(err, "Page load error (" + errorCode + ")");
        errorRelay.call(Optional.of(err));
        workingRelay.call(false);
        // Resets the loaded flag so itemCountObservable drops back to 0.
        hadSuccessfulLoadRelay.call(false);
    }

    /**
     * Download requests are ignored.
     */
    @Override
    public void onDownloadRequested(final String url, final String suggestedFilename, final String mimeType, final long contentLength, final String contentDisposition, final String userAgent) {
    }

    /**
     * External page requests are ignored.
     */
    @Override
    public void onExternalPageRequest(final String url) {
    }

}
