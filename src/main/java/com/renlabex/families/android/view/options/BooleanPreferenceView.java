/*
 * A settings row with a title and a switch. It shows a boolean preference view model and writes
 * the user's switch changes back to it. The view model is held in a relay, so it may be set before
 * or after attach. On attach, four subscriptions are made and RxLifecycle ends them on detach.
 * Together they push the title and value into the widgets, let a tap on the row background toggle
 * the switch, and send switch changes to the matching view model.
 */
package com.renlabex.families.android.view.options;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatFrameLayout;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.viewmodel.options.BooleanPreferenceViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

public class BooleanPreferenceView extends AppCompatFrameLayout {
  @BindView(R.id.title) TextView title;
  @BindView(R.id._switch) SwitchCompat _switch;
  @BindView(R.id.background) View background;

  /**
   * BehaviorRelay replays the last model to each subscriber and never terminates. getValue() is
   * read below to find the current model.
   */
  private final BehaviorRelay<BooleanPreferenceViewModel> viewModelRelay = BehaviorRelay.create();

  public BooleanPreferenceView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BooleanPreferenceView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Recycled rows call this again with a new model; the relay simply replaces the value.
   */
  public void setViewModel(BooleanPreferenceViewModel viewModel) {
    viewModelRelay.call(viewModel);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    viewModelRelay
        .map(viewModel -> viewModel.title(getContext()))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(RxTextView.text(title));
    // Setting checked here also fires checkedChanges. That emission is handled, and filtered out,
    // by the chain at the end of this method.
    viewModelRelay
        .map(BooleanPreferenceViewModel::value)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(RxCompoundButton.checked(_switch));

    // If the user touches the background of the row, then toggle the switch.
    RxView.clicks(background)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(__ -> _switch.toggle());

    // Example: when model B replaces A, the checked binding above sets the switch first. The inner
    // stream still belongs to A and emits (A, value), but getValue() is already B, so the filter
    // drops it and A is not written. switchMap then subscribes for B, and skip(1) discards the
    // current state. Only later user toggles reach B.setValue.
    viewModelRelay.switchMap(viewModel -> RxCompoundButton.checkedChanges(_switch)
        .skip(1) // Skip the initial value emitted on subscription.
        .map(value -> Tuple.create(viewModel, value)))
        .filter(tuple -> tuple.first == viewModelRelay.getValue())
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(tuple -> tuple.first.setValue(tuple.second));
  }
}
