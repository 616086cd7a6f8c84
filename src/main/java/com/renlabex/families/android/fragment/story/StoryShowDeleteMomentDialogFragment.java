/*
 * Shows a confirm-delete dialog for a moment, driven by a stream of optional view models handed in
 * through onDeleteMomentViewModelProvided. That stream goes into a relay. The instance initializer
 * derives from it one stream that keeps empty values and one that carries only present view
 * models. onViewCreated uses these to set the enabled state, close the dialog when the view model
 * disappears, show toasts, finish the activity after a delete, and forward button clicks.
 * onDismiss feeds a relay so that the current view model receives didDismiss.
 */
package com.renlabex.families.android.fragment.story;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseDialogFragment;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.common.EnabledViewModel;
import com.renlabex.families.android.viewmodel.story.StoryShowDeleteMomentViewModel;

import rx.Observable;

import timber.log.Timber;

/**
 * Subscribes to {@link StoryShowDeleteMomentViewModel} through the
 * {@link StoryShowDeleteMomentViewModel.Subscriber} interface
 * and displays a confirm delete dialog to the user.
 */
public final class StoryShowDeleteMomentDialogFragment
    extends BaseDialogFragment
    implements StoryShowDeleteMomentViewModel.Subscriber {

  // UI
  @BindView(R.id.negative) View negative;
  @BindView(R.id.positive) View positive;

  // Stream Handling
  private final BehaviorRelay<Observable<Optional<StoryShowDeleteMomentViewModel>>> viewModelObservableRelay;
  /**
   * Keeps empty Optionals so the dismiss logic can tell when the view model has gone away.
   */
  private final Observable<Optional<StoryShowDeleteMomentViewModel>> rawViewModelObservable;
  /**
   * Carries only present view models, so subscribers never see an empty value.
   */
  private final Observable<StoryShowDeleteMomentViewModel> viewModelObservable;
  /**
   * Fed by onDismiss and read in onViewCreated to call didDismiss on the current view model.
   */
  private final PublishRelay<Unit> dismissedRelay;

  // Creation

  public static StoryShowDeleteMomentDialogFragment newInstance() {
    // Takes no arguments because the view model arrives later through the Subscriber callback.
    return new StoryShowDeleteMomentDialogFragment();
  }

  {
    viewModelObservableRelay = BehaviorRelay.create();
    // switchMap keeps only the most recently provided stream active, so providing a new stream
    // replaces the old one for every subscriber.
    rawViewModelObservable = viewModelObservableRelay.switchMap(RxUtils.reflect());
    viewModelObservable = rawViewModelObservable.compose(RxUtils.filterNull());
    dismissedRelay = PublishRelay.create();
  }

  @Override
  protected String getScreenName() {
    return "delete_moment_dialog";
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflateAndBind(inflater, container, R.layout.dialog_moment_delete);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    // The dismiss chain closes the dialog only after a present-then-absent change. Emissions
    // present, present, absent become false, true, true, false after the seed.
    // distinctUntilChanged gives false, true, false, skip(1) gives true, false, and the filter
    // passes the final false, which dismisses the dialog. A stream that starts empty yields false,
    // false, then just false, which skip(1) removes.
    super.onViewCreated(view, savedInstanceState);

    //
    // Disable dismissal and interaction while the view model is not enabled
    //
    viewModelObservable.switchMap(EnabledViewModel::enabledObservable)
        .compose(bindToLifecycle())
        .doOnNext(this::setCancelable)
        .doOnNext(RxView.enabled(positive))
        .subscribe(RxView.enabled(negative));

    //
    // Dismiss the dialog once the view model goes away
    //
    rawViewModelObservable.map(Optional::isPresent)
        .startWith(false) // seed value, skipped below
        .distinctUntilChanged()
        .skip(1)
        .filter(hasViewModel -> !hasViewModel)
        .compose(bindToLifecycle())
        .subscribe(ignored -> dismiss());

    //
    // Inform the view model that the dialog has been dismissed
    //
    dismissedRelay.switchMap(ignored -> viewModelObservable.take(1))
        .compose(bindToLifecycle())
        .subscribe(StoryShowDeleteMomentViewModel::didDismiss);

    //
    // Display any toast that the view model posts
    //
    viewModelObservable.switchMap(viewModel -> viewModel.toastMessageObservable(requireContext()))
        .map(toastMessage -> Toast.makeText(requireContext().getApplicationContext(), toastMessage, Toast.LENGTH_LONG))
        .compose(bindToLifecycle())
        .subscribe(Toast::show);

    //
    // Finish the activity if moment deleted
    //
    viewModelObservable.switchMap(StoryShowDeleteMomentViewModel::didDeleteObservable)
        .compose(bindToLifecycle())
        .map(unit -> Optional.ofNullable(getActivity()))
        .compose(RxUtils.filterNull())
        .subscribe(
          FragmentActivity::finish,
          ex -> Timber.e(ex, "wut?")
        );

    //
    // User actions
    //
    RxView.clicks(negative).compose(bindToLifecycle()).subscribe(ignored -> dismiss());
    // take(1) uses whichever view model is current at click time. If none is present yet, it waits
    // for the first one. A later click replaces any wait still pending.
    RxView.clicks(positive)
        .switchMap(ignored -> viewModelObservable.take(1))
        .compose(bindToLifecycle())
        .subscribe(StoryShowDeleteMomentViewModel::delete);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // This fires before super.onDismiss so the subscription from onViewCreated can still deliver
    // didDismiss while it is bound.
    dismissedRelay.call(Unit.unit());
    super.onDismiss(dialog);
  }

  // Delete Moment ViewModel Subscriber

  @Override
  public void onDeleteMomentViewModelProvided(final Observable<Optional<StoryShowDeleteMomentViewModel>> viewModelObservable) {
    // The BehaviorRelay replays the latest stream, so this can be called before or after
    // onViewCreated.
    viewModelObservableRelay.call(viewModelObservable);
  }
}
