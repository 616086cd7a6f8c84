/*
 * Declares what a planning cycle page screen needs: the URL to load, the WebViewClient to install
 * and whether commenting is allowed, plus work-state tracking and page callbacks from
 * AdvancedWebView.
 */
package com.renlabex.families.android.viewmodel.plans.service;

import android.webkit.WebViewClient;

import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.viewmodel.CountableWorkService;
import com.renlabex.families.android.viewmodel.timeline.plans.service.PlanningCycleDescriptor;

import im.delight.android.webview.AdvancedWebView;

import rx.Observable;

public interface PlanningCycleShowService extends CountableWorkService, AdvancedWebView.Listener {

    /**
     * Returns a new PlanningCycleShowServiceImpl, whose permission fetching runs until unsubscribe
     * emits.
     */
    static PlanningCycleShowService createService(PlanningCycleDescriptor planningCycleDescriptor,
                                                  Observable<Unit> unsubscribe) {
        return new PlanningCycleShowServiceImpl(planningCycleDescriptor, unsubscribe);
    }

    Observable<String> loadUrlObservable();

    WebViewClient webViewClient();

    Observable<Boolean> canCommentObservable();

}
