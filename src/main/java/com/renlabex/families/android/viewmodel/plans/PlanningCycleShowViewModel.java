/*
 * Contract for the planning cycle screen. It exposes child view models for the toolbar, refresh,
 * error and comment tooltip, plus the WebView client and listener, the JavaScript interfaces, and
 * streams for view state, the URL to load and back presses. builder produces a Bundle holding the
 * parcel, and restore later rebuilds the view model from saved state or the launching Intent.
 */
package com.renlabex.families.android.viewmodel.plans;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.renlabex.families.android.data.service.feature.availability.FeatureAvailabilityDaemon;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.common.CommonRefreshViewModel;
import com.renlabex.families.android.viewmodel.state.ErrorViewModel;
import com.renlabex.families.android.viewmodel.toolbar.ToolbarViewModel;

import im.delight.android.webview.AdvancedWebView;

import java.util.List;

import rx.Observable;

public interface PlanningCycleShowViewModel extends BaseViewModel {

  ToolbarViewModel toolbarViewModel();

  CommonRefreshViewModel refreshViewModel();

  ErrorViewModel errorViewModel();

  PlanningCycleCommentTooltipViewModel tooltipViewModel();

  WebViewClient webViewClient();

  AdvancedWebView.Listener webViewListener();

  Observable<Integer> viewStateObservable();

  Observable<String> loadUrlObservable();

  Observable<List<PlanningCycleShowJavascriptInterfaces.Interface>> javascriptInterfacesObservable();

  Observable<Unit> backObservable();

  /**
   * The daemon supplies the feature check that gates the comment tooltip.
   */
  void setFeatureAvailabilityDaemon(FeatureAvailabilityDaemon featureAvailabilityDaemon);

  interface Provider {
    Observable<PlanningCycleShowViewModel> planningCycleShowViewModelObservable();
  }

  /**
   * The Intent must be non-null even when savedInstance holds the parcel.
   */
  static PlanningCycleShowViewModel restore(Bundle savedInstance, Intent intent, Observable<Unit> backTapped) {
    return PlanningCycleShowViewModelImpl.with(savedInstance, intent, backTapped);
  }

  static PlanningCycleShowViewModelImpl.Builder builder() {
    return new PlanningCycleShowViewModelImpl.Builder();
  }
}
