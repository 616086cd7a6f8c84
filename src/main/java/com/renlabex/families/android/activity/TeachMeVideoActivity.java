/*
 * Runs a screen whose view model comes from an attached worker fragment rather than being built
 * here. The activity keeps the latest view-model stream a provider fragment offers in a subject
 * and flattens it with switchMap. Every consumer therefore follows the view model provided last:
 * the custom toolbar layout, subscriber fragments, the Uri stream, and the back and routing
 * handlers. onCreate inflates the content first, then the custom toolbar, gives the toolbar the
 * stream, and only then adds the worker fragment whose attachment supplies the view model.
 */
package com.renlabex.families.android.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.dashboard.activities.TeachMeVideoWorkerFragment;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.activities.video.TeachMeVideoViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class TeachMeVideoActivity extends ToolbarActivity {
  /**
   * As a BehaviorSubject it replays the most recently offered stream to anyone subscribing later,
   * such as handlers bound after a fragment attached.
   */
  private final BehaviorSubject<Observable<TeachMeVideoViewModel>> viewModelObservableSubject = BehaviorSubject.create();
  /**
   * When a new inner stream is pushed, for example by a re-attached provider fragment, switchMap
   * drops the previous one, so emissions from an old view model stop.
   */
  private final Observable<TeachMeVideoViewModel> viewModelObservable = viewModelObservableSubject.switchMap(o -> o);

  @Override
  protected boolean allowsLoggingIntentInfo() {
    return false;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_teach_me_video);
    // This must follow setContentView, because the custom layout is added to the toolbar found
    // there. The cast below assumes the inflated root implements Subscriber, and it fails with
    // ClassCastException if it does not.
    setCustomToolbarLayout(R.layout.action_bar_teach_me_video);

    ((TeachMeVideoViewModel.Subscriber) getCustomToolbarLayout()).onTeachMeVideoViewModelProvided(
        viewModelObservable
    );
    // Attaching this fragment runs onAttachFragment, which pushes its view-model stream into the
    // subject if it is a Provider.
    addWorkerFragment(TeachMeVideoWorkerFragment.class);

    bindToViewModel();
  }

  @Override
  protected Observable<Uri> uriObservable() {
    // This emits nothing until a provider fragment has pushed a stream, and it then follows the
    // current view model's Uri stream.
    return viewModelObservable.switchMap(TeachMeVideoViewModel::uriObservable);
  }

  @Override
  public void onAttachFragment(Fragment fragment) {
    super.onAttachFragment(fragment);

    // Provider is checked before Subscriber, so a fragment that is both has already pushed its own
    // stream when it receives the flattened one.
    if (fragment instanceof TeachMeVideoViewModel.Provider) {
      TeachMeVideoViewModel.Provider provider = (TeachMeVideoViewModel.Provider) fragment;
      viewModelObservableSubject.onNext(provider.teachMeVideoViewModelObservable());
    }

    if (fragment instanceof TeachMeVideoViewModel.Subscriber) {
      ((TeachMeVideoViewModel.Subscriber) fragment).onTeachMeVideoViewModelProvided(
          viewModelObservable
      );
    }
  }

  @Nullable
  @Override protected String getScreenName() {
    return "teach_me_video";
  }

  private void bindToViewModel() {
    viewModelObservable
        .switchMap(TeachMeVideoViewModel::backObservable)
        .compose(bindToLifecycle())
        .subscribe(o -> onBackPressed());

    viewModelObservable
        .switchMap(BaseViewModel::routingRequestedObservable)
        .compose(bindToLifecycle())
        .subscribe(t -> Routing.route(this, t.first, t.second));
  }
}
