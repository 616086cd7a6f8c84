/*
 * Shows an error state made of an optional image, title, description and action button, taken from
 * an ErrorViewModel passed to setViewModel. A BehaviorRelay holds the model, so a model set before
 * attach is still picked up when onAttachedToWindow subscribes. Each binding ends with the view
 * through RxLifecycleAndroid.bindView, and switchMap moves to a newer model's streams. A full-page
 * model makes the view greedy, which changes how onMeasure sizes it.
 */
package com.renlabex.families.android.view.state;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.view.GreedyLinearLayout;
import com.renlabex.families.android.viewmodel.state.ErrorViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;

public final class CommonErrorView extends GreedyLinearLayout {
  @BindView(R.id.image) ImageView image;
  @BindView(R.id.title) TextView title;
  @BindView(R.id.description) TextView description;
  @BindView(R.id.action) TextView action;

  private final BehaviorRelay<ErrorViewModel> viewModelRelay = BehaviorRelay.create();
  private boolean isGreedy;

  public CommonErrorView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CommonErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setViewModel(ErrorViewModel viewModel) {
    viewModelRelay.call(viewModel);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // A greedy view passes the height spec through unchanged. Otherwise the mode is kept but the
    // size becomes 0, e.g. AT_MOST 800 becomes AT_MOST 0.
    if (isGreedy) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    } else {
      int height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.getMode(heightMeasureSpec));
      super.onMeasure(widthMeasureSpec, height);
    }
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    viewModelRelay.switchMap(ErrorViewModel::isFullPageObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(this::setGreedy);

    Observable<Boolean> visibility =
        viewModelRelay.switchMap(model -> Observable.combineLatest(
            model.imageResObservable().map(Optional::isPresent),
            model.isFullPageObservable(),
            (isImageResPresent, isFullPage) -> isImageResPresent && isFullPage));
    // The image shows only when the model has an image and is full page; distinctUntilChanged
    // skips repeated writes of the same visibility.
    visibility.distinctUntilChanged()
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(RxView.visibility(image));

    // An empty Optional becomes an empty stream, so an absent image leaves the last resource in
    // place.
    viewModelRelay.switchMap(ErrorViewModel::imageResObservable)
        .flatMap(o -> o.map(Observable::just).orElse(Observable.empty()))
        .distinctUntilChanged()
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(image::setImageResource);

    // Title, description and action follow one rule: an absent Optional sets the view to GONE and
    // its text to null, and a present one shows the text.
    viewModelRelay.switchMap(model -> model.titleObservable(getContext()))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(optional -> {
          title.setVisibility(optional.isPresent() ? VISIBLE : GONE);
          title.setText(optional.orElse(null));
        });

    viewModelRelay.switchMap(model -> model.descriptionObservable(getContext()))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(optional -> {
          description.setVisibility(optional.isPresent() ? VISIBLE : GONE);
          description.setText(optional.orElse(null));
        });

    viewModelRelay.switchMap(model -> model.actionObservable(getContext()))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(optional -> {
          action.setVisibility(optional.isPresent() ? VISIBLE : GONE);
          action.setText(optional.orElse(null));
        });

    // Each click reads the current model once with take(1) and calls its action. A click made
    // before any model is set waits until one arrives.
    RxView.clicks(action)
        .switchMap(aVoid -> viewModelRelay.take(1))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(ErrorViewModel::action);
  }

  /**
   * requestLayout makes onMeasure run again with the new flag.
   */
  private void setGreedy(boolean greedy) {
    this.isGreedy = greedy;
    requestLayout();
  }
}
