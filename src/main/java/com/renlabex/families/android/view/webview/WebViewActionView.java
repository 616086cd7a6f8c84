/*
 * Bar above a web view that shows the page title, subtitle and load progress, enables the web back
 * and forward buttons, and routes clicks on them and on its own back button to the current action
 * view model. It receives a stream of web-view view models, keeps the latest in a BehaviorSubject
 * and maps each one to its action view model; after inflation it hands that same stream to the
 * menu button. Every binding is made in onAttachedToWindow and tied to attachment through
 * RxLifecycle, so each attach builds fresh subscriptions and detach ends them.
 */
package com.renlabex.families.android.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatFrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxProgressBar;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.webview.WebViewActionViewModel;
import com.renlabex.families.android.viewmodel.webview.WebViewViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class WebViewActionView extends AppCompatFrameLayout implements WebViewViewModel.Subscriber {

    /**
     * Holds the latest provided stream, so subscriptions made at attach time still see a stream
     * that was provided earlier.
     */
    private final BehaviorSubject<Observable<WebViewViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    /**
     * map rather than switchMap, because each web-view view model yields exactly one action view
     * model.
     */
    private final Observable<WebViewActionViewModel> viewModelObservable = viewModelObservableSubject
            .switchMap(observable -> observable)
            .map(WebViewViewModel::actionViewModel);

    @BindView(R.id.title) TextView title;
    @BindView(R.id.subtitle) TextView subtitle;
    @BindView(R.id.back) View back;
    @BindView(R.id.web_back) View webBack;
    @BindView(R.id.web_forward) View webForward;
    @BindView(R.id.menu) WebViewMenuButton menu;
    @BindView(R.id.progress_bar) ProgressBar progressBar;

    public WebViewActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // The menu gets the same derived stream, so it also follows any stream provided later.
        menu.setViewModelObservable(viewModelObservable);
    }

    @Override public void onWebViewViewModelProvided(Observable<WebViewViewModel> viewModelObservable) {
        this.viewModelObservableSubject.onNext(viewModelObservable);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Each binding switches to the newest action view model's stream, so values from a
        // replaced model stop arriving.
        viewModelObservable
                .switchMap(WebViewActionViewModel::titleObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxTextView.text(title));

        viewModelObservable
                .switchMap(WebViewActionViewModel::subtitleObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxTextView.text(subtitle));

        // The bar hides only at exactly 100; any other value, such as 40, shows it at that level.
        // Visibility is set before the progress value.
        viewModelObservable
                .switchMap(WebViewActionViewModel::progressObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .doOnNext(progress -> progressBar.setVisibility(progress == 100 ? View.GONE : View.VISIBLE))
                .subscribe(RxProgressBar.progress(progressBar));

        viewModelObservable
                .switchMap(WebViewActionViewModel::webCanGoBackObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxView.enabled(webBack));

        viewModelObservable
                .switchMap(WebViewActionViewModel::webCanGoForwardObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxView.enabled(webForward));

        // One boolean drives three views: when it is false, the menu goes INVISIBLE and keeps its
        // space, while web back and forward go GONE, RxView's default for false.
        viewModelObservable
                .switchMap(WebViewActionViewModel::showChromeActionsObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .doOnNext(RxView.visibility(menu, View.INVISIBLE))
                .doOnNext(RxView.visibility(webForward))
                .subscribe(RxView.visibility(webBack));

        // A click reads the current action view model once; take(1) stops the action from
        // repeating when later models arrive.
        RxView.clicks(back)
                .switchMap(ignored -> viewModelObservable.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(WebViewActionViewModel::back);

        RxView.clicks(webBack)
                .switchMap(ignored -> viewModelObservable.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(WebViewActionViewModel::webBack);

        RxView.clicks(webForward)
                .switchMap(ignored -> viewModelObservable.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(WebViewActionViewModel::webForward);
    }
}
