/*
 * Hosts a web-based planning cycle screen and wires it to a view model stream. A worker fragment
 * is added in onCreate; when it attaches, onAttachFragment feeds its view model observable into
 * the relay, and every binding in bindToViewModel follows the latest view model from that relay.
 * Those bindings hand the refresh, error and tooltip view models and the web client and listener
 * to their views. They also inject JavaScript interfaces, load URLs, route requests, handle back
 * presses and switch the animator between loading, content and error panes. The web view is told
 * of result, resume, pause, destroy and back events.
 */
package com.renlabex.families.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.data.service.feature.availability.FeatureAvailabilityDaemon;
import com.renlabex.families.android.fragment.plans.PlanningCycleShowWorkerFragment;
import com.renlabex.families.android.utility.FunctionalUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.common.CommonRefreshLayout;
import com.renlabex.families.android.view.plans.PlanningCycleCommentTooltipView;
import com.renlabex.families.android.view.plans.PlanningCycleWebView;
import com.renlabex.families.android.view.state.CommonErrorView;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.common.ViewState;
import com.renlabex.families.android.viewmodel.plans.PlanningCycleCommentTooltipViewModel;
import com.renlabex.families.android.viewmodel.plans.PlanningCycleShowViewModel;
import com.renlabex.families.android.viewmodel.toolbar.ToolbarViewModel;

import javax.inject.Inject;

import rx.Observable;

public final class PlanningCycleShowActivity extends Hilt_PlanningCycleShowActivity {

    @BindView(R.id.error) CommonErrorView errorView;
    @BindView(R.id.swipe_refresh) CommonRefreshLayout refreshLayout;
    @BindView(R.id.comment_tooltip) PlanningCycleCommentTooltipView tooltipView;
    @BindView(R.id.web_view) PlanningCycleWebView webView;
    @BindView(R.id.animator) ViewAnimator viewAnimator;

    @Inject FeatureAvailabilityDaemon featureAvailabilityDaemon;

    /**
     * BehaviorRelay keeps the latest supplied stream and replays it to later subscribers, so a
     * fragment that attaches before bindToViewModel subscribes is not missed; a relay also never
     * forwards terminal events to the bindings.
     */
    private final BehaviorRelay<Observable<PlanningCycleShowViewModel>> viewModelObservableRelay = BehaviorRelay.create();
    /**
     * For each stream supplied to the relay, switchMap subscribes to what RxUtils.reflect() yields
     * and drops the previous one, so all bindings follow only the most recently attached provider.
     */
    private final Observable<PlanningCycleShowViewModel> viewModelObservable = viewModelObservableRelay.switchMap(RxUtils.reflect());

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_planning_cycle);

        // The toolbar root must implement ToolbarViewModel.Subscriber, or this cast throws
        // ClassCastException during onCreate.
        setCustomToolbarLayout(R.layout.action_bar_common);
        ((ToolbarViewModel.Subscriber) getCustomToolbarLayout()).onToolbarViewModelProvided(viewModelObservable.map(PlanningCycleShowViewModel::toolbarViewModel));

        // The worker fragment is added before bindToViewModel runs; its view model still reaches
        // the bindings because the relay replays the last value it received.
        addWorkerFragment(PlanningCycleShowWorkerFragment.class);
        bindToViewModel();
    }

    @Override public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof PlanningCycleShowViewModel.Provider) {
            // Calling the relay again with another provider's stream replaces the current one for
            // every binding.
            viewModelObservableRelay.call(((PlanningCycleShowViewModel.Provider) fragment).planningCycleShowViewModelObservable());
        }
    }

    @Override protected String getScreenName() {
        return "planning_cycle";
    }

    private void bindToViewModel() {
        // Mixed content is disabled before any web client, listener or URL is applied by the
        // subscriptions below.
        webView.setMixedContentAllowed(false);

        // The daemon is set on each view model as it arrives, so a view model replaced by a newer
        // provider also gets it.
        viewModelObservable.compose(bindToLifecycle())
                .subscribe(viewModel -> viewModel.setFeatureAvailabilityDaemon(featureAvailabilityDaemon));

        viewModelObservable.map(PlanningCycleShowViewModel::refreshViewModel)
                .compose(bindToLifecycle())
                .subscribe(refreshLayout::setViewModel);

        viewModelObservable.map(PlanningCycleShowViewModel::errorViewModel)
                .compose(bindToLifecycle())
                .subscribe(errorView::setViewModel);

        viewModelObservable.map(PlanningCycleShowViewModel::tooltipViewModel)
                .compose(bindToLifecycle())
                .subscribe(tooltipView::setViewModel);

        viewModelObservable.map(PlanningCycleShowViewModel::webViewClient)
                .compose(bindToLifecycle())
                .subscribe(webView::setWebViewClient);

        viewModelObservable.map(PlanningCycleShowViewModel::webViewListener)
                .compose(bindToLifecycle())
                .subscribe(webListener -> webView.setListener(this, webListener));

        // switchMap on these event streams drops events from an earlier view model once a new one
        // arrives.
        viewModelObservable.switchMap(BaseViewModel::routingRequestedObservable)
                .compose(bindToLifecycle())
                .subscribe(RxUtils.routeContext(this));

        viewModelObservable.switchMap(PlanningCycleShowViewModel::backObservable)
                .compose(bindToLifecycle())
                .subscribe(RxUtils.onBackPressed(this));

        // Each emission is a collection of interfaces; each one is registered under the name its
        // bindingName() returns.
        viewModelObservable.switchMap(PlanningCycleShowViewModel::javascriptInterfacesObservable)
                .compose(bindToLifecycle())
                .subscribe(jsInterfaces -> FunctionalUtils.each(jsInterfaces, i -> webView.addJavascriptInterface(i, i.bindingName())));

        viewModelObservable.switchMap(PlanningCycleShowViewModel::loadUrlObservable)
                .compose(bindToLifecycle())
                .subscribe(webView::loadUrl);

        // Keep the refresh layout clear of the comment tooltip while it is shown
        viewModelObservable.map(PlanningCycleShowViewModel::tooltipViewModel)
                .switchMap(PlanningCycleCommentTooltipViewModel::visibleObservable)
                .distinctUntilChanged()
                .compose(bindToLifecycle())
                .subscribe(isVisible -> {
                    // The cast assumes the refresh layout sits in a parent whose layout params
                    // carry margins.
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) refreshLayout.getLayoutParams();
                    // For example, a tooltip 120 px tall gives a bottom margin of 120 while shown
                    // and 0 once hidden.
                    params.bottomMargin = isVisible ? tooltipView.getTooltipHeight() : 0;
                    refreshLayout.requestLayout();
                });

        // Maps the view state onto the animator child: LOADING -> 0, NORMAL -> 1, ERROR -> 2
        viewModelObservable.switchMap(PlanningCycleShowViewModel::viewStateObservable)
                .distinctUntilChanged()
                .compose(bindToLifecycle())
                .subscribe(viewState -> {
                    // Only LOADING, NORMAL and ERROR are accepted. The subscriber has no error
                    // handler, so any other value ends up as an uncaught error.
                    switch (viewState) {
                        case ViewState.LOADING: {
                            viewAnimator.setDisplayedChild(0);
                            break;
                        }
                        case ViewState.NORMAL: {
                            viewAnimator.setDisplayedChild(1);
                            break;
                        }
                        case ViewState.ERROR: {
                            viewAnimator.setDisplayedChild(2);
                            break;
                        }
                        default: {
                            throw new IllegalArgumentException("Unexpected view state sent to planning cycle activity " + viewState);
                        }
                    }
                });
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are forwarded to the web view after the activity's own handling.
        webView.onActivityResult(requestCode, resultCode, data);
    }

    @Override protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        webView.onDestroy();
    }

    @Override public void onBackPressed() {
        // The activity's default back handling runs only when the web view's onBackPressed returns
        // true; when it returns false the press goes no further.
        if (webView.onBackPressed()) {
            super.onBackPressed();
        }
    }

}
