/*
 * Connects a web view to a stream of web view models. onWebViewViewModelProvided stores the latest
 * provider observable in a subject, and switchMap follows only the newest one. onViewCreated
 * enables JavaScript, gives the stream to the pull-to-refresh view, then turns each view model
 * stream into a web view action: setting clients, loading URLs, reloading, going back or forward,
 * showing toasts and routing. Every subscription is tied to the lifecycle through bindToLifecycle.
 */
package com.renlabex.families.android.fragment.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.renlabex.families.android.databinding.FragmentWebViewBinding;
import com.renlabex.families.android.fragment.BaseFragment;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.webview.WebViewViewModel;

import im.delight.android.webview.AdvancedWebView;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * The page of WebViewActivity: a web view under a pull-to-refresh, driven by the web view model
 * that WebViewWorkerFragment provides.
 */
public final class WebViewFragment extends BaseFragment implements WebViewViewModel.Subscriber {

    /**
     * Replays the last provided observable to the subscriptions made in onViewCreated, even when
     * it was provided before the view existed.
     */
    private final BehaviorSubject<Observable<WebViewViewModel>> viewModelObservableSubject =
            BehaviorSubject.create();
    private final Observable<WebViewViewModel> viewModelObservable =
            viewModelObservableSubject.switchMap(o -> o);

    private FragmentWebViewBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWebViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final AdvancedWebView webView = binding.webView;
        // JavaScript is turned on before any URL from the view model is loaded below.
        webView.getSettings().setJavaScriptEnabled(true);
        // The pull-to-refresh view gets the same view model stream as the web view.
        binding.swipeRefresh.onWebViewViewModelProvided(viewModelObservable);

        viewModelObservable
                .compose(bindToLifecycle())
                .subscribe(vm -> {
                    // Both clients are replaced each time a new view model is emitted.
                    webView.setWebViewClient(vm.webViewClient());
                    webView.setWebChromeClient(vm.webChromeClient());
                });

        // switchMap drops URL requests from a view model once a newer one arrives.
        viewModelObservable
                .switchMap(WebViewViewModel::loadUrlObservable)
                .compose(bindToLifecycle())
                .subscribe(webView::loadUrl);

        viewModelObservable
                .switchMap(WebViewViewModel::refreshObservable)
                .compose(bindToLifecycle())
                .subscribe(v -> webView.reload());

        viewModelObservable
                .switchMap(WebViewViewModel::webBackObservable)
                .compose(bindToLifecycle())
                .subscribe(v -> webView.goBack());

        viewModelObservable
                .switchMap(WebViewViewModel::webForwardObservable)
                .compose(bindToLifecycle())
                .subscribe(v -> webView.goForward());

        viewModelObservable
                .switchMap(WebViewViewModel::toastMessageObservable)
                .compose(bindToLifecycle())
                .subscribe(message -> Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show());

        viewModelObservable
                .switchMap(BaseViewModel::routingRequestedObservable)
                .compose(bindToLifecycle())
                .subscribe(pair -> Routing.route(requireContext(), pair.first, pair.second));
    }

    @Override
    public void onWebViewViewModelProvided(Observable<WebViewViewModel> viewModelObservable) {
        // Can be called before onViewCreated; the subject keeps the value until the view
        // subscribes.
        viewModelObservableSubject.onNext(viewModelObservable);
    }
}
