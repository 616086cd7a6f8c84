/*
 * Shows one selectable child as a row with a name, a photo and a checkbox, and keeps the checkbox
 * in step with the shared selection held by SelectChildren. setChildAndSelect fills the views and
 * wires the streams. onAttachedToWindow wires them again when the row returns with a child already
 * set, and onDetachedFromWindow drops the stored subscription. Checkbox changes rebuild the
 * selected list and push it back through selectedChildrenObserver, and the selection size decides
 * whether the row may be unchecked.
 */
package com.renlabex.families.android.view.select;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.children.SelectChildrenChild;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.SelectChildren;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.observables.ConnectableObservable;
import rx.subscriptions.CompositeSubscription;

public class SelectChildRow extends LinearLayout {
  @BindView(R.id.icon) ImageView icon;
  @BindView(R.id.title) TextView title;
  @BindView(R.id.checkbox) CheckBox checkbox;

  private SelectChildren selectChildren;
  private SelectChildrenChild child;
  private Subscription selectChildrenSubscription;

  public SelectChildRow(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SelectChildRow(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // A non-null subscription means setChildAndSelect already wired this row, so wiring again is
    // skipped.
    if (child != null && selectChildren != null && selectChildrenSubscription == null) {
      observeSelectChildren(child, selectChildren);
    }
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    RxUtils.unsubscribeIfNonNull(selectChildrenSubscription);
    // Nulling the field lets the next attach pass the check in onAttachedToWindow.
    selectChildrenSubscription = null;
  }

  /**
   * A tap anywhere on the row flips the checkbox, which then flows through the checkedChanges
   * stream.
   */
  @OnClick public void onClick() {
    checkbox.toggle();
  }

  public void setChildAndSelect(SelectChildrenChild child, SelectChildren selectChildren) {
    this.child = child;
    this.selectChildren = selectChildren;
    title.setText(child.firstName);
    Glide.with(getContext()).load(child.imageUrl)
         .dontAnimate()
         .centerCrop()
         .diskCacheStrategy(DiskCacheStrategy.ALL)
         .placeholder(R.color.media_placeholder)
         .into(icon);
    observeSelectChildren(child, selectChildren);
  }

  private void observeSelectChildren(SelectChildrenChild child, SelectChildren selectChildren) {
    // Earlier wiring is dropped first, so a reused row stops reacting for the child it showed
    // before.
    RxUtils.unsubscribeIfNonNull(selectChildrenSubscription);
    selectChildrenSubscription = null;

    // Produce a stream of booleans true if the current context's child is selected
    Observable<Boolean> isChildSelectedInitialValue =
        Observable.combineLatest(Observable.just(child),
                selectChildren.selectedChildrenObservable().take(1),
                (currentChild, selectedChildren) -> selectedChildren.contains(currentChild));

    // Only the first selection value sets the starting check state.
    isChildSelectedInitialValue.subscribe(checkbox::setChecked);

    // publish shares one checkedChanges source among the list-update, alpha and enabled chains,
    // and nothing flows until connect runs.
    ConnectableObservable<Boolean> checkAndUncheckManually =
        RxCompoundButton.checkedChanges(checkbox).publish();

    // Subscribe to checkbox changes, and update selected children list.
    checkAndUncheckManually.skip(1) // Skip first emit, handled by other stream
        .subscribe(selected -> {
      // The current selection is copied, this child is added or removed, and the new list is
      // emitted; e.g. with [A] selected, checking B emits [A, B].
      List<SelectChildrenChild> selectedChildren =
          new ArrayList<>(selectChildren.selectedChildrenObservable().toBlocking().first());
      if (selected) {
        selectedChildren.add(child);
      } else {
        selectedChildren.remove(child);
      }
      selectChildren.selectedChildrenObserver().onNext(selectedChildren);
    });

    // Revise alpha. 1.0f if checked, 0.4f otherwise
    Observable<Float> alphaObservable = checkAndUncheckManually.map(checked -> checked ? 1f : 0.4f);

    CompositeSubscription subscriptions = new CompositeSubscription();
    alphaObservable.doOnNext(title::setAlpha).subscribe(icon::setAlpha);

    // Only disable if checked and the only selected child
    Observable<Boolean> enabledObservable =
        Observable.combineLatest(checkAndUncheckManually,
                selectChildren.selectedChildrenObservable().map(children -> children.size() == 1),
                Tuple::create)
                  .map(tuple -> !tuple.first || !tuple.second);

    // The row is disabled only when it is checked and exactly one child is selected, e.g. checked
    // with size 1 gives !true || !true = false, so the last selected child cannot be unchecked.
    Subscription enableSubscription = enabledObservable
        .doOnNext(RxView.enabled(this))
        .subscribe(checkbox::setEnabled);

    // Start coupling all subscriptions
    subscriptions.add(checkAndUncheckManually.connect());
    subscriptions.add(enableSubscription);
    // connect runs after the chains above are subscribed, so each of them receives the checkbox's
    // current state. The composite is stored so that detach or the next wiring can unsubscribe it.
    selectChildrenSubscription = subscriptions;
  }
}
