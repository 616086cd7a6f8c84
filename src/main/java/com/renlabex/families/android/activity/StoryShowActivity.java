/*
 * Shows a story through a refresh layout, a recycler view and a comment input, all driven by a
 * StoryShowViewModel stream that a worker fragment provides. Each provided stream goes into a
 * BehaviorRelay and is switched into viewModelObservable, so a newer provider replaces an older
 * one. Activity results and gallery picks arrive through their own relay or subject and are paired
 * with the current model by taking one value from viewModelObservable. Bottom-sheet and
 * delete-moment dialogs are shown whenever their streams emit a present Optional. Once attached,
 * those dialogs receive the same derived streams in onAttachFragment.
 */
package com.renlabex.families.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.data.service.feature.availability.FeatureAvailabilityDaemon;
import com.renlabex.families.android.fragment.bottomsheet.BottomSheetDialogFragment;
import com.renlabex.families.android.fragment.story.StoryShowDeleteMomentDialogFragment;
import com.renlabex.families.android.fragment.story.StoryShowWorkerFragment;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple3;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.comment.CommentInputAccessoryView;
import com.renlabex.families.android.view.common.CommonRefreshLayout;
import com.renlabex.families.android.view.story.StoryShowRecyclerView;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.ExtendedRoutingViewModel;
import com.renlabex.families.android.viewmodel.bottomsheet.BottomSheetViewModel;
import com.renlabex.families.android.viewmodel.story.StoryShowDeleteMomentViewModel;
import com.renlabex.families.android.viewmodel.story.StoryShowPresentationViewModel;
import com.renlabex.families.android.viewmodel.story.StoryShowViewModel;
import com.renlabex.families.android.viewmodel.toolbar.ToolbarViewModel;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

@AndroidEntryPoint
public final class StoryShowActivity extends Hilt_StoryShowActivity {

  @BindView(R.id.swipe_refresh) CommonRefreshLayout refreshLayout;
  @BindView(R.id.recycler_view) StoryShowRecyclerView recyclerView;
  @BindView(R.id.comment_input) CommentInputAccessoryView inputAccessoryView;
  @Inject FeatureAvailabilityDaemon featureAvailabilityDaemon;
  /**
   * Assigned in onCreate and used by the gallery request subscription to launch the system media
   * picker.
   */
  private ActivityResultLauncher<PickVisualMediaRequest> openSingleMediaPicker;
  private final BehaviorRelay<Observable<StoryShowViewModel>> viewModelObservableRelay;
  private final Observable<StoryShowViewModel> viewModelObservable;
  /**
   * Carries (requestCode, resultCode, data) from onActivityResult until they can be paired with
   * the current view model.
   */
  private final PublishRelay<Tuple3<Integer, Integer, Intent>> activityResultRelay;
  /**
   * A PublishSubject keeps nothing, so a pick is handled only if the subscription from
   * bindToViewModel already exists when the picker returns.
   */
  private final PublishSubject<Uri> selectGalleryResultSubject;

  public StoryShowActivity() {
    super();
    this.viewModelObservableRelay = BehaviorRelay.create();
    this.viewModelObservable = viewModelObservableRelay.switchMap(RxUtils.reflect());
    this.activityResultRelay = PublishRelay.create();
    this.selectGalleryResultSubject = PublishSubject.create();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_story_show);
    setCustomToolbarLayout(R.layout.action_bar_common);
    ((ToolbarViewModel.Subscriber) getCustomToolbarLayout())
        .onToolbarViewModelProvided(viewModelObservable.map(StoryShowViewModel::toolbarViewModel));
    addWorkerFragment(StoryShowWorkerFragment.class);
    bindToViewModel();
    // AndroidX requires registerForActivityResult to be called before the activity is started,
    // which is why the launcher is registered here in onCreate.
    openSingleMediaPicker = registerForActivityResult(
        new ActivityResultContracts.PickVisualMedia(), uri -> {
          // The picker returns null when the user cancels, and in that case nothing is emitted.
          if (uri != null) {
            selectGalleryResultSubject.onNext(uri);
          }
        });
  }

  @Override public void onAttachFragment(Fragment fragment) {
    super.onAttachFragment(fragment);
    if (fragment instanceof StoryShowViewModel.Provider) {
      viewModelObservableRelay.call(((StoryShowViewModel.Provider) fragment).storyShowViewModelObservable());
    }
    // Attached dialog fragments get streams derived from the current model, so they follow model
    // changes without holding a model themselves.
    if (fragment instanceof BottomSheetViewModel.Subscriber) {
      ((BottomSheetViewModel.Subscriber) fragment).onBottomSheetViewModelObservableProvided(
          viewModelObservable.switchMap(BottomSheetViewModel.Provider::bottomSheetViewModelObservable)
      );
    }
    if (fragment instanceof StoryShowDeleteMomentViewModel.Subscriber) {
      ((StoryShowDeleteMomentViewModel.Subscriber) fragment).onDeleteMomentViewModelProvided(
          viewModelObservable.switchMap(StoryShowDeleteMomentViewModel.Provider::deleteMomentViewModelObservable)
      );
    }
  }

  @Override protected String getScreenName() {
    return "story";
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results are forwarded only after super has run, and they are handled in bindToViewModel.
    activityResultRelay.call(Tuple.create(requestCode, resultCode, data));
  }

  private void bindToViewModel() {
    viewModelObservable.compose(bindToLifecycle())
        .subscribe(model -> model.setFeatureAvailabilityDaemon(featureAvailabilityDaemon));
    viewModelObservable.switchMap(BaseViewModel::routingRequestedObservable)
        .compose(bindToLifecycle())
        .subscribe(RxUtils.routeContext(this));
    viewModelObservable.switchMap(ExtendedRoutingViewModel::routingForResultRequestedObservable)
        .compose(bindToLifecycle())
        .subscribe(tuple -> Routing.routeForResult(this, tuple.first, tuple.second, tuple.third));
    viewModelObservable.switchMap(model -> model.toastMessageObservable(this))
        .compose(bindToLifecycle())
        .subscribe(RxUtils.toastMessage(this));
    viewModelObservable.switchMap(StoryShowViewModel::backObservable)
        .compose(bindToLifecycle())
        .subscribe(RxUtils.onBackPressed(this));
    activityResultRelay
        .switchMap(tuple -> viewModelObservable.take(1).map(tuple::withFourth))
        .compose(bindToLifecycle())
        .subscribe(tuple -> tuple.fourth.onActivityResult(tuple.first, tuple.second, tuple.third, this));
    viewModelObservable.switchMap(StoryShowPresentationViewModel::selectGalleryRequestedObservable)
        .compose(bindToLifecycle())
        .subscribe(unit -> openSingleMediaPicker.launch(new PickVisualMediaRequest.Builder().build()));
    selectGalleryResultSubject
        .switchMap(uri -> viewModelObservable.take(1).map(v -> Tuple.create(v, uri)))
        .compose(bindToLifecycle())
        .subscribe(tuple -> tuple.first.onSelectedGallery(this, tuple.second));
    viewModelObservable.switchMap(BottomSheetViewModel.Provider::bottomSheetViewModelObservable)
        .filter(Optional::isPresent)
        .compose(bindToLifecycle())
        .subscribe(o -> BottomSheetDialogFragment.newInstance()
            .show(getSupportFragmentManager(), "bottomSheet"));
    viewModelObservable.switchMap(StoryShowDeleteMomentViewModel.Provider::deleteMomentViewModelObservable)
        .filter(Optional::isPresent)
        .compose(bindToLifecycle())
        .subscribe(o -> StoryShowDeleteMomentDialogFragment.newInstance()
            .show(getSupportFragmentManager(), "deleteMoment"));
    viewModelObservable
        .compose(bindToLifecycle())
        .subscribe(model -> {
          refreshLayout.setViewModel(model.refreshViewModel());
          recyclerView.setViewModel(model.collectionViewModel());
        });
    inputAccessoryView.setViewModelObservable(viewModelObservable.map(StoryShowViewModel::inputAccessoryViewModel));
  }

}
