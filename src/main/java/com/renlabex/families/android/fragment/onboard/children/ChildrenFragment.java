/*
 * Shows one editable child entry per item in the children view model's list, inside a scrolling
 * container, plus a button that adds another entry. The ChildrenViewModel arrives through
 * onChildrenViewModelProvided and is held in a BehaviorSubject. Every binding made in
 * onViewCreated reads the model from that subject with switchMap, so it replays the latest model
 * and follows any newer one. Each list emission clears the container and rebuilds it, creating
 * fresh AddChildViews with their own subscriptions; those subscriptions are collected and dropped
 * on the next rebuild. Activity results are passed to every child entry.
 */
package com.renlabex.families.android.fragment.onboard.children;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseFragment;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.profile.children.AddChildView;
import com.renlabex.families.android.viewmodel.onboard.ChildrenViewModel;
import com.renlabex.families.android.viewmodel.profile.AddChildViewModel;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

public final class ChildrenFragment extends BaseFragment implements ChildrenViewModel.Subscriber {
  @BindView(R.id.add) View addChild;
  @BindView(R.id.scroll_view) ScrollView scrollView;
  @BindView(R.id.children_container) LinearLayout childrenContainer;

  /**
   * Holds the latest model so bindings made in onViewCreated still receive a model that was pushed
   * before the view existed.
   */
  private final BehaviorSubject<ChildrenViewModel> viewModelSubject = BehaviorSubject.create();
  /**
   * Filled in onAttach and replayed to each AddChildView created later, including those from every
   * rebuild.
   */
  private final BehaviorSubject<RxPermissions> rxPermissionsSubject = BehaviorSubject.create();

  /**
   * Per-child subscriptions from the current rebuild; null until the first list arrives, then
   * replaced on every rebuild.
   */
  private CompositeSubscription addChildViewModelSubscriptions;

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    rxPermissionsSubject.onNext(new RxPermissions(activity));
  }

  @Override public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {

    return inflateAndBind(inflater, container, R.layout.fragment_children);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    this.bindToChildren();
    this.bindToActions();
    this.bindToViewModel();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);

    // The cast relies on the container holding only AddChildViews, which setAddChildViewModels
    // guarantees since it is the only code adding views here; every child receives the result
    // unfiltered.
    for (int i = 0; i < childrenContainer.getChildCount(); i++) {
      AddChildView child = ((AddChildView) childrenContainer.getChildAt(i));
      child.onActivityResult(requestCode, resultCode, intent);
    }
  }

  @Override public void onChildrenViewModelProvided(Observable<ChildrenViewModel> observable) {
    // Bound until DESTROY rather than DESTROY_VIEW, so models keep reaching the subject while the
    // view is torn down and recreated.
    observable.compose(this.bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(viewModelSubject::onNext);
  }

  private void bindToChildren() {
    // switchMap drops the previous model's list stream when a newer model arrives, so only the
    // current model's children are shown.
    viewModelSubject.switchMap(ChildrenViewModel::childrenViewModelsObservable)
        .compose(this.bindToLifecycle())
        .subscribe(this::setAddChildViewModels);
  }

  private void bindToActions() {
    // withLatestFrom drops clicks made before any model has arrived.
    RxView.clicks(addChild)
        .withLatestFrom(viewModelSubject, (aVoid, viewModel) -> viewModel)
        .compose(this.bindToLifecycle())
        .subscribe(viewModel -> {
          viewModel.triggerAddChild();
          // Scroll to the newly added child once it has been laid out
          scrollView.post(() -> {
            // The posted action runs later; if the scroll view has been detached from its window
            // by then, scrolling is skipped.
            if (scrollView.getWindowToken() != null) {
              scrollView.fullScroll(View.FOCUS_DOWN);
            }
          });
        });
  }

  private void bindToViewModel() {
    viewModelSubject.switchMap(ChildrenViewModel::actionsEnabledObservable)
        .compose(this.bindToLifecycle())
        .subscribe(RxView.enabled(addChild));

    viewModelSubject.switchMap(ChildrenViewModel::toastMessageObservable)
        .compose(this.bindToLifecycle())
        .map(message -> Toast.makeText(getContext(), message, Toast.LENGTH_LONG))
        .subscribe(Toast::show);
  }

  private void setAddChildViewModels(List<AddChildViewModel> viewModels) {
    // Old views are removed and their subscriptions cancelled before rebuilding, so view models
    // from the previous list stop driving views that are gone.
    childrenContainer.removeAllViews();

    // The field is null on the first rebuild, hence the null-tolerant unsubscribe.
    RxUtils.unsubscribeIfNonNull(addChildViewModelSubscriptions);
    addChildViewModelSubscriptions = new CompositeSubscription();

    Sequence.of(viewModels)
        .map(viewModel -> Tuple.create(new AddChildView(getContext()), viewModel))

        .each(tuple -> {
          tuple.first.setLayoutParams(new LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
          childrenContainer.addView(tuple.first);
          tuple.first.setFragment(this);
          // Added to the composite so a later rebuild cancels it, and also ended at DESTROY_VIEW
          // if no rebuild happens first.
          addChildViewModelSubscriptions.add(rxPermissionsSubject.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
              .subscribe(tuple.first::setRxPermissions));

          tuple.first.onAddChildViewModelProvided(Observable.just(tuple.second));
          // Deletion is allowed only when more than one child exists: a list of 1 gives false, a
          // list of 2 gives true for both entries.
          tuple.second.setCanDelete(viewModels.size() > 1);
          bindToAddChildViewModel(tuple.second);
        });
  }

  private void bindToAddChildViewModel(AddChildViewModel viewModel) {
    // The two tuple values are passed unchanged to the dialog helper, which is shown with the
    // activity's support fragment manager.
    addChildViewModelSubscriptions.add(viewModel.selectDateTriggerObservable()
        .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribe(tuple -> AddChildViewModel.showSelectDateDialog(getActivity().getSupportFragmentManager(),
            tuple.first, tuple.second)));

    // Pairing with viewModelSubject routes the delete to whichever ChildrenViewModel is current;
    // nothing is deleted until both streams have emitted.
    addChildViewModelSubscriptions.add(Observable.combineLatest(viewModelSubject,
        viewModel.deleteChildTriggerObservable(), Tuple::create)
        .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(tuple -> tuple.first.deleteChild(tuple.second)));

    // Mirrors the add button's enabled state onto each child view model.
    addChildViewModelSubscriptions.add(viewModelSubject.switchMap(ChildrenViewModel::actionsEnabledObservable)
        .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(viewModel::setEnabled));
  }
}
