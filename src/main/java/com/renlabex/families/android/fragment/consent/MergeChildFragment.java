/*
 * Shows the merge-child consent screen from view models that arrive as an observable through
 * onMergeChildViewModelProvided. The newest such observable is held in a subject and flattened, so
 * every UI binding follows the most recently provided source. onViewCreated wires that stream to
 * the views: texts, visibility of the merge description and help, one inflated button per existing
 * child, toasts, routing, a progress view and a confirmation dialog. Taps on the accept view call
 * acceptNewChild on the current view model. Taps on the help view route to a URL read from remote
 * config.
 */
package com.renlabex.families.android.fragment.consent;

import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseFragment;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.RemoteConfigUtils;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.consent.MergeChildExistingButton;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.consent.MergeChildExistingViewModel;
import com.renlabex.families.android.viewmodel.consent.MergeChildViewModel;

import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class MergeChildFragment extends BaseFragment implements MergeChildViewModel.Subscriber {
  @BindView(R.id.title) TextView title;
  @BindView(R.id.subtitle) TextView subtitle;
  @BindView(R.id.new_accept) TextView newAccept;
  @BindView(R.id.merge_description) TextView mergeDescription;
  @BindView(R.id.merge_help) TextView mergeHelp;
  @BindView(R.id.merge_container) ViewGroup mergeContainer;
  @BindView(R.id.indeterminate) View indeterminate;

  /**
   * A BehaviorSubject replays its latest value, so a source provided before onViewCreated
   * subscribes still reaches the UI.
   */
  private final BehaviorSubject<Observable<MergeChildViewModel>> viewModelObservableSubject = BehaviorSubject.create();
  /**
   * switchMap drops the previous source whenever a new one is pushed, so only the newest
   * provider's view models are rendered.
   */
  private final Observable<MergeChildViewModel> viewModelObservable = viewModelObservableSubject.switchMap(o -> o);

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflateAndBind(inflater, container, R.layout.fragment_merge_child);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    viewModelObservable
        .compose(bindToLifecycle())
        .subscribe(vm -> {
          title.setText(getString(R.string.merge_child_title, vm.childName()));
          subtitle.setText(getString(R.string.merge_child_subtitle, vm.inviteCreatorName(), vm.centreName()));
          newAccept.setText(getString(R.string.merge_child_new_action, vm.childName()));
          mergeDescription.setText(getString(R.string.merge_child_merge_description, vm.childName()));
          SpannableString link = new SpannableString(getString(R.string.merge_child_merge_help));
          // The underline covers the whole string, from 0 to its length.
          link.setSpan(new UnderlineSpan(), 0, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          mergeHelp.setText(link);
        });

    // take(1) reads the current view model once per tap. switchMap cancels a read that is still
    // pending when the view is tapped again.
    RxView.clicks(newAccept)
        .switchMap(__ -> viewModelObservable.take(1))
        .compose(bindToLifecycle())
        .subscribe(MergeChildViewModel::acceptNewChild);

    // The URL is read once per tap, so a later remote-config change does not trigger another route
    // by itself.
    RxView.clicks(mergeHelp)
        .switchMap(__ -> RemoteConfigUtils.getStringObservable("merge_child_help_url").take(1).map(Uri::parse))
        .compose(bindToLifecycle())
        .subscribe(uri -> Routing.route(getActivity(), uri, null));

    // The value is true when the list of existing children is non-empty. The description and the
    // help view both follow that same value on each emission.
    viewModelObservable
        .switchMap(MergeChildViewModel::mergeChildrenObservable)
        .map(List::isEmpty)
        .map(RxUtils.invertBoolean())
        .compose(bindToLifecycle())
        .doOnNext(RxView.visibility(mergeDescription))
        .subscribe(RxView.visibility(mergeHelp));

    // Each emission rebuilds the buttons for the existing children through setMergeChildren.
    viewModelObservable
        .switchMap(MergeChildViewModel::mergeChildrenObservable)
        .compose(bindToLifecycle())
        .subscribe(this::setMergeChildren);

    viewModelObservable
        .switchMap(MergeChildViewModel::toastMessageObservable)
        .compose(bindToLifecycle())
        .subscribe(s -> Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show());

    viewModelObservable
        .switchMap(BaseViewModel::routingRequestedObservable)
        .compose(bindToLifecycle())
        .subscribe(pair -> Routing.route(
            requireContext(), pair.first, pair.second));

    viewModelObservable
        .switchMap(MergeChildViewModel::showIndeterminateObservable)
        .compose(bindToLifecycle())
        .subscribe(RxView.visibility(indeterminate));

    // Setting a click listener makes the progress view clickable, so touches on it are consumed
    // and do not reach the views beneath it.
    RxView.clicks(indeterminate)
        .compose(bindToLifecycle())
        .subscribe();

    // distinctUntilChanged keeps repeated equal presence values from showing the dialog again.
    // Only values that pass RxUtils.reflect() show it.
    viewModelObservable
        .switchMap(MergeChildViewModel::pendingMergeObservable)
        .map(Optional::isPresent)
        .distinctUntilChanged()
        .filter(RxUtils.reflect())
        .compose(bindToLifecycle())
        .subscribe(merging -> {
          MergeChildConfirmationDialogFragment dialogFragment = MergeChildConfirmationDialogFragment.newInstance();
          dialogFragment.show(getFragmentManager(), "mergeChildDialog");
        });
  }

  @Override
  public void onMergeChildViewModelProvided(Observable<MergeChildViewModel> mergeChildViewModelObservable) {
    this.viewModelObservableSubject.onNext(mergeChildViewModelObservable);
  }

  /**
   * The container is cleared first, so each new list replaces the old buttons instead of adding to
   * them. An empty list leaves the container empty. The cast requires the root of
   * merge_child_merge_button to be a MergeChildExistingButton, or a ClassCastException is thrown.
   */
  private void setMergeChildren(List<MergeChildExistingViewModel> existing) {
    mergeContainer.removeAllViews();

    LayoutInflater inflater = LayoutInflater.from(getContext());
    for (MergeChildExistingViewModel model : existing) {
      MergeChildExistingButton button = (MergeChildExistingButton) inflater.inflate(
          R.layout.merge_child_merge_button, mergeContainer, false);
      button.setViewModel(model);
      mergeContainer.addView(button);
    }
  }
}
