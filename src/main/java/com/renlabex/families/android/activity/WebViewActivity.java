/*
 * Web-view screen that rebuilds its toolbar on each configuration change it handles. As in the
 * sibling activities, the latest view-model stream from a provider fragment is kept in a subject
 * and flattened with switchMap. handleCurrentConfiguration re-inflates the action-bar include and
 * rebinds views. It then installs the custom toolbar layout and offers that layout the stream
 * again. The back signal finishes the activity instead of calling onBackPressed.
 */
package com.renlabex.families.android.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.webview.WebViewWorkerFragment;
import com.renlabex.families.android.viewmodel.webview.WebViewViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class WebViewActivity extends ToolbarActivity {
  private final BehaviorSubject<Observable<WebViewViewModel>> viewModelObservableSubject = BehaviorSubject.create();
  private final Observable<WebViewViewModel> viewModelObservable = viewModelObservableSubject.switchMap(o -> o);

  /**
   * Assigned by WebViewActivity_ViewBinding; handleCurrentConfiguration pads it.
   */
  @BindView(R.id.fragment_container) ViewGroup fragmentContainer;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Here the worker fragment is added before setContentView, unlike the other toolbar
    // activities.
    addWorkerFragment(WebViewWorkerFragment.class);
    setContentView(R.layout.activity_web_view);
    handleCurrentConfiguration();

    bindToViewModel();
  }

  @Override
  public void onAttachFragment(Fragment fragment) {
    super.onAttachFragment(fragment);

    if (fragment instanceof WebViewViewModel.Subscriber) {
      ((WebViewViewModel.Subscriber) fragment).onWebViewViewModelProvided(viewModelObservable);
    }

    if (fragment instanceof WebViewViewModel.Provider) {
      WebViewViewModel.Provider provider = (WebViewViewModel.Provider) fragment;
      viewModelObservableSubject.onNext(provider.webViewViewModelObservable());
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    // The framework calls this only for configuration changes the activity handles itself instead
    // of being recreated.
    handleCurrentConfiguration();
  }

  @Nullable
  @Override protected String getScreenName() {
    return "webview";
  }

  private void bindToViewModel() {
    viewModelObservable
        .switchMap(WebViewViewModel::backObservable)
        .compose(bindToLifecycle())
        .subscribe(o -> finish());
  }

  private void handleCurrentConfiguration() {
    // Calculate ActionBar height
    TypedValue tv = new TypedValue();
    getTheme().resolveAttribute(R.attr.actionBarSize, tv, true);
    // The theme's actionBarSize is converted to pixels; for example, 56dp at density 2.0 gives
    // 112.
    int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());

    // Only the top padding is set, so the container's content starts one action-bar height down.
    fragmentContainer.setPadding(0, actionBarHeight, 0, 0);

    ViewGroup toolbarContainer = findViewById(R.id.toolbar_container_wrapper);
    // Removing the old views first stops repeated configuration changes from stacking several
    // toolbars in the wrapper.
    toolbarContainer.removeAllViews();
    getLayoutInflater().inflate(R.layout.include_action_bar, toolbarContainer, true);
    // Rebinding points toolbar and fragmentContainer at the views just inflated. This must happen
    // before setCustomToolbarLayout, which adds its layout to toolbar.
    ButterKnife.bind(this);
    setCustomToolbarLayout(R.layout.action_bar_web_view);
    ((WebViewViewModel.Subscriber) getCustomToolbarLayout()).onWebViewViewModelProvided(viewModelObservable);
  }
}
