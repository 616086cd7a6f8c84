/*
 * Frame layout cell with a title and an optional subtitle, driven by a StandardCellViewModel.
 * setViewModel feeds a BehaviorRelay. On attach, label, description, enabled and click streams
 * subscribe to it for the length of the attachment. A subclass adds its own streams by calling
 * super in onFinishInflate and onAttachedToWindow.
 */
package com.renlabex.families.android.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatFrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.common.EnabledViewModel;
import com.renlabex.families.android.viewmodel.common.StandardCellViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

public class StandardCell extends AppCompatFrameLayout {
  @BindView(R.id.title) TextView title;
  @BindView(R.id.subtitle) TextView subtitle;

  /**
   * Private, so a subclass keeps its own relay and must still pass its model through setViewModel
   * here.
   */
  private final BehaviorRelay<StandardCellViewModel> viewModelRelay = BehaviorRelay.create();

  public StandardCell(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public StandardCell(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public void setViewModel(StandardCellViewModel viewModel) {
    viewModelRelay.call(viewModel);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  @Override protected void onAttachedToWindow() {
    // Only present values are written to the text views. An empty label leaves the title's old
    // text. An empty description hides the subtitle but keeps its old text. Each tap takes one
    // model from the relay, so it acts on the model bound at that moment.
    super.onAttachedToWindow();

    // Title
    viewModelRelay.switchMap(viewModel -> viewModel.labelObservable(getContext()))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(label -> label.ifPresent(RxTextView.text(title)));

    // Subtitle, shown only when a description is present
    viewModelRelay.switchMap(viewModel -> viewModel.descriptionObservable(getContext()))
        .compose(RxLifecycleAndroid.bindView(this))
        .doOnNext(descriptionOptional -> subtitle.setVisibility(descriptionOptional.map(description -> VISIBLE).orElse(GONE)))
        .subscribe(label -> label.ifPresent(RxTextView.text(subtitle)));

    // Observe enabled
    viewModelRelay.switchMap(EnabledViewModel::enabledObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(RxView.enabled(this));

    // Taps
    RxView.clicks(this)
        .switchMap(ignored -> viewModelRelay.take(1))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(StandardCellViewModel::tapped);
  }
}
