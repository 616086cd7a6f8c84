/*
 * The onboarding create-account header bar: it exposes presses of its back button as a stream.
 * ButterKnife wires the button on inflate.
 */
package com.renlabex.families.android.view.onboard.create;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlabex.families.android.R;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class CreateAccountActionView extends LinearLayout {
  /**
   * A PublishSubject does not replay, so only subscribers present at the time of a click receive
   * it.
   */
  private final PublishSubject<View> closeClickedSubject = PublishSubject.create();

  public CreateAccountActionView(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0);
  }

  public CreateAccountActionView(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // This installs the click listener that calls onBackClicked.
    ButterKnife.bind(this);
  }

  public Observable<View> getCloseClickedObservable() {
    return closeClickedSubject;
  }

  @OnClick(R.id.back)
  public void onBackClicked(View view) {
    // The clicked view is emitted, not this layout.
    closeClickedSubject.onNext(view);
  }
}
