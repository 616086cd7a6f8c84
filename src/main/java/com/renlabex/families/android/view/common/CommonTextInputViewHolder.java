/*
 * Binds a TextInputViewModel to one TextView in a recycler row and keeps the text in sync both
 * ways. onBind only pushes the model into a BehaviorRelay. onSubscribe builds four subscriptions
 * from that relay: model text into the view, user edits back into the model, the hint and the
 * enabled state. onUnsubscribe tears them down. The relay replays its latest model, so binding may
 * come before or after subscribing.
 */
package com.renlabex.families.android.view.common;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.common.EnabledViewModel;
import com.renlabex.families.android.viewmodel.common.TextInputViewModel;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class CommonTextInputViewHolder extends RxRecyclerHolder<TextInputViewModel> {
  @BindView(R.id.text) TextView textView;

  /**
   * Holds the last bound model. Each stream switchMaps on it, so rebinding a recycled holder drops
   * the previous model's observables.
   */
  private final BehaviorRelay<TextInputViewModel> viewModelRelay = BehaviorRelay.create();
  private Subscription subscription;

  private CommonTextInputViewHolder(View itemView) {
    super(itemView);
  }

  public static final CommonTextInputViewHolder newInstance(LayoutInflater layoutInflater,
      ViewGroup parent) {
    return new CommonTextInputViewHolder(
        layoutInflater.inflate(R.layout.common_text_input, parent, false));
  }

  @Override public void onBind(TextInputViewModel viewModel) {
    viewModelRelay.call(viewModel);
  }

  @Override public void onSubscribe() {
    // Clears any earlier set first, so repeated onSubscribe calls don't stack duplicate
    // subscriptions on the same view.
    RxUtils.unsubscribeIfNonNull(subscription);

    // The filter drops model text equal to what the view already shows, so text the user just
    // typed is not written back onto the view. On the edit side, skip(1) drops the current text
    // that textChanges emits on subscribe, so only real edits reach setText. take(1) pairs each
    // edit with the model bound at that moment.
    subscription = new CompositeSubscription(
        // View model trying to set text
        viewModelRelay.switchMap(viewModel -> viewModel.textObservable(getContext()))
            .filter(text -> !TextUtils.equals(text, textView.getText()))
            .subscribe(RxTextView.text(textView)),
        // User changing text
        RxTextView.textChanges(textView)
            .map(CharSequence::toString)
            .distinctUntilChanged()
            .skip(1) // skip initial value
            .switchMap(sequence -> viewModelRelay.take(1).map(viewModel -> Tuple.create(viewModel, sequence)))
            .subscribe(tuple -> tuple.first.setText(tuple.second)),
        // Setting hint
        viewModelRelay.switchMap(viewModel -> viewModel.hintObservable(getContext()))
            .subscribe(RxTextView.hint(textView)),
        // Setting enabled state
        viewModelRelay.switchMap(EnabledViewModel::enabledObservable)
            .subscribe(RxView.enabled(textView))
    );
  }

  @Override public void onUnsubscribe() {
    // Leaves the relay's last model in place, so a later onSubscribe resumes with it.
    RxUtils.unsubscribeIfNonNull(subscription);
  }
}
