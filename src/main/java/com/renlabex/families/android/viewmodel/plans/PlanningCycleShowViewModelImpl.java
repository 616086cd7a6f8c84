/*
 * Backs the planning cycle screen from a PlanningCycleShowParcel. A PlanningCycleShowService,
 * built from the descriptor and the back taps, feeds refresh, errors, the WebView client and
 * listener, the URL to load and the comment permission. Its working, error and item-count streams
 * are folded into one view state. That view state also drives the comment tooltip, together with
 * the comment permission and a feature check from a daemon supplied later through
 * setFeatureAvailabilityDaemon. The JavaScript interfaces are created once and reported both to
 * the WebView side and as child view models.
 */
package com.renlabex.families.android.viewmodel.plans;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.data.service.feature.availability.DeviceStateDependentFeature;
import com.renlabex.families.android.data.service.feature.availability.FeatureAvailabilityDaemon;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.common.CommonRefreshViewModel;
import com.renlabex.families.android.viewmodel.common.ViewState;
import com.renlabex.families.android.viewmodel.plans.service.PlanningCycleShowService;
import com.renlabex.families.android.viewmodel.state.CommonErrorViewModel;
import com.renlabex.families.android.viewmodel.state.ErrorViewModel;
import com.renlabex.families.android.viewmodel.timeline.plans.service.PlanningCycleDescriptor;
import com.renlabex.families.android.viewmodel.toolbar.CommonToolbarViewModel;
import com.renlabex.families.android.viewmodel.toolbar.ToolbarViewModel;

import hu.akarnokd.rxjava3.interop.RxJavaInterop;

import im.delight.android.webview.AdvancedWebView;

import io.reactivex.rxjava3.core.BackpressureStrategy;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public final class PlanningCycleShowViewModelImpl extends BaseViewModelImpl implements PlanningCycleShowViewModel {

  private final CommonToolbarViewModel toolbarViewModel;
  private final CommonRefreshViewModel refreshViewModel;
  private final ErrorViewModel errorViewModel;
  private final PlanningCycleCommentTooltipViewModel tooltipViewModel;
  private final PlanningCycleShowService planningCycleShowService;
  private final Observable<Integer> viewStateObservable;
  private final Observable<List<PlanningCycleShowJavascriptInterfaces.Interface>> javascriptInterfacesObservable;
  /**
   * Starts as Optional.empty(), and setFeatureAvailabilityDaemon replaces that value. Being a
   * BehaviorRelay, it hands the latest value to late subscribers.
   */
  private final BehaviorRelay<Optional<FeatureAvailabilityDaemon>> featureAvailabilityDaemonRelay = BehaviorRelay.create(Optional.empty());

  public static PlanningCycleShowViewModelImpl with(Bundle savedInstance, Intent intent, Observable<Unit> backTapped) {
    // Both the Intent and a parcel found in savedInstance or the Intent are passed through
    // requireNonNull before construction. The Intent is checked even when savedInstance alone
    // holds the parcel.
    Objects.requireNonNull(intent, "Useless creation of planning cycle show with no intent");
    PlanningCycleShowParcel parcel = PlanningCycleShowParcel.from(savedInstance, intent);
    Objects.requireNonNull(parcel, "Useless creation of planning cycle show with no parcel");
    return new PlanningCycleShowViewModelImpl(parcel, backTapped);
  }

  private PlanningCycleShowViewModelImpl(PlanningCycleShowParcel parcel, Observable<Unit> backTapped) {
    planningCycleShowService = PlanningCycleShowService.createService(parcel.planningCycleDescriptor(), backTapped);

    toolbarViewModel = new PlanningCycleShowToolbarViewModel(parcel.displaySubtitle());
    refreshViewModel = new CommonRefreshViewModel.Simple(planningCycleShowService);
    errorViewModel =
        new CommonErrorViewModel(planningCycleShowService, R.string.planning_cycle_show_error_performing_action, false);

    // View states: ERROR = error, LOADING = loader, NORMAL = content
    viewStateObservable = Observable.combineLatest(
        planningCycleShowService.workingObservable().distinctUntilChanged(),
        planningCycleShowService.errorObservable().map(Optional::isPresent).distinctUntilChanged(),
        planningCycleShowService.itemCountObservable().map(i -> i > 0).distinctUntilChanged(),
        (working, rejected, contentAvailable) -> {
          // ERROR wins over everything, LOADING needs working with no items, and everything else
          // is NORMAL. For example, working with 3 items gives NORMAL, so a refresh keeps content
          // on screen, while an error with items still gives ERROR. combineLatest yields nothing
          // until all three service streams have emitted. The result is then debounced, shared
          // with replay of the last state, and observed on the main thread.
          if (rejected) {
            return ViewState.ERROR;
          } else if (working && !contentAvailable) {
            // Only show the loader if we dont yet have any content
            return ViewState.LOADING;
          } else {
            return ViewState.NORMAL;
          }
        })
        .compose(RxUtils.debounceImmediate(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()))
        .compose(ReplayingShare.instance())
        .compose(RxUtils.shortcutObserveOnMain());

    // The tooltip gets the shared view state and a permission that needs both the service's
    // comment flag and the daemon's CommentOnPlansExternalLink feature. switchMap drops the
    // previous daemon's feature stream when a new daemon is set, and distinctUntilChanged
    // suppresses repeated answers.
    tooltipViewModel = new PlanningCycleCommentTooltipViewModelImpl(
        parcel.planningCycleDescriptor(),
        viewStateObservable,
        Observable.combineLatest(
            planningCycleShowService.canCommentObservable(),
            featureAvailabilityDaemonRelay.compose(RxUtils.filterNull())
                .switchMap(daemon -> RxJavaInterop.toV1Observable(
                    daemon.isFeatureAvailableObservable(DeviceStateDependentFeature.CommentOnPlansExternalLink),
                    BackpressureStrategy.LATEST))
                .distinctUntilChanged(),
            (canCommentOnPlans, isFeatureAvailable) -> {
              return canCommentOnPlans && isFeatureAvailable;
            })
            .observeOn(AndroidSchedulers.mainThread()));

    // Created once inside Observable.just, so every subscriber, including
    // childViewModelsObservable, gets the same Router and Gallery instances. Requests raised by
    // page scripts therefore come from the objects listed as child view models.
    javascriptInterfacesObservable = Observable.just(PlanningCycleShowJavascriptInterfaces.createDefaultJavascriptInterfaces());
  }

  @Override
  public Observable<List<BaseViewModel>> childViewModelsObservable() {
    // The order is fixed: toolbar, refresh, error, tooltip, then each JavaScript interface that is
    // also a BaseViewModel. Both default interfaces qualify, since they extend BaseViewModelImpl.
    return javascriptInterfacesObservable.map(interfaces -> {
      List<BaseViewModel> viewModels = new LinkedList<>();
      viewModels.add(toolbarViewModel);
      viewModels.add(refreshViewModel);
      viewModels.add(errorViewModel);
      viewModels.add(tooltipViewModel);

      for (PlanningCycleShowJavascriptInterfaces.Interface _interface : interfaces) {
        if (_interface instanceof BaseViewModel) {
          viewModels.add((BaseViewModel) _interface);
        }
      }

      return viewModels;
    });
  }

  @Override
  public ToolbarViewModel toolbarViewModel() {
    return toolbarViewModel;
  }

  @Override
  public CommonRefreshViewModel refreshViewModel() {
    return refreshViewModel;
  }

  @Override
  public ErrorViewModel errorViewModel() {
    return errorViewModel;
  }

  @Override
  public PlanningCycleCommentTooltipViewModel tooltipViewModel() {
    return tooltipViewModel;
  }

  @Override
  public WebViewClient webViewClient() {
    return planningCycleShowService.webViewClient();
  }

  @Override
  public AdvancedWebView.Listener webViewListener() {
    // The service is the listener itself, so AdvancedWebView callbacks reach the same object whose
    // streams drive the view state.
    return planningCycleShowService;
  }

  @Override
  public Observable<Integer> viewStateObservable() {
    return viewStateObservable;
  }

  @Override
  public Observable<String> loadUrlObservable() {
    return planningCycleShowService.loadUrlObservable();
  }

  @Override
  public Observable<List<PlanningCycleShowJavascriptInterfaces.Interface>> javascriptInterfacesObservable() {
    return javascriptInterfacesObservable;
  }

  @Override
  public Observable<Unit> backObservable() {
    // Back comes from the toolbar's back button, which is separate from the backTapped stream
    // handed to the service at construction.
    return toolbarViewModel.backTappedObservable();
  }

  @Override
  public void setFeatureAvailabilityDaemon(FeatureAvailabilityDaemon featureAvailabilityDaemon) {
    // Optional.of replaces the relay's empty starting value. A later call swaps in the new daemon.
    featureAvailabilityDaemonRelay.call(Optional.of(featureAvailabilityDaemon));
  }

  /**
   * Produces a launch Bundle rather than a view model. build wraps both fields in a
   * PlanningCycleShowParcel saved under its key, which with() later reads back.
   */
  public static class Builder {

    private PlanningCycleDescriptor planningCycleDescriptor;
    private String displaySubtitle;

    public Builder planningCycle(PlanningCycleDescriptor plan) {
      this.planningCycleDescriptor = plan;
      return this;
    }

    public Builder displaySubtitle(String displaySubtitle) {
      this.displaySubtitle = displaySubtitle;
      return this;
    }

    /**
     * planningCycle must be set before build, because the parcel constructor rejects a null
     * descriptor. displaySubtitle may stay null.
     */
    public Bundle build() {
      PlanningCycleShowParcel parcel = PlanningCycleShowParcel.create(planningCycleDescriptor, displaySubtitle);
      return parcel.save(new Bundle());
    }
  }
}
