/*
 * Shows a channels load error, either as a full-page state or as a smaller row, and lets the user
 * retry the first page. As in the channel row, setViewModel feeds a BehaviorSubject, and each
 * attach subscribes streams that end at detach. The full-page flag controls three things: the
 * image's visibility, the retry button's bottom margin and whether measuring is greedy. The
 * server-error flag picks the image, and the title and description are bound as plain text.
 */
package com.renlabex.families.android.view.messages.channels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.view.GreedyLinearLayout;
import com.renlabex.families.android.viewmodel.messages.channels.ChannelsErrorViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ChannelsErrorView extends GreedyLinearLayout {
  @BindView(R.id.image) ImageView image;
  @BindView(R.id.title) TextView title;
  @BindView(R.id.description) TextView description;
  @BindView(R.id.action) View action;

  /**
   * Pixel value filled by the binding class, used as the retry button's bottom margin in full-page
   * mode.
   */
  @BindDimen(R.dimen.bottom_navigation_height) int bottomNavigationHeight;

  /**
   * Starts false, so any measure pass before the first model arrives uses the content height.
   */
  private boolean isGreedy;

  private final BehaviorSubject<ChannelsErrorViewModel> viewModelSubject = BehaviorSubject.create();
  /**
   * Reference comparison, as in ChannelView: setting the same instance again emits nothing.
   */
  private final Observable<ChannelsErrorViewModel> viewModelObservable =
      viewModelSubject.distinctUntilChanged((model, other) -> model == other);

  public ChannelsErrorView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ChannelsErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  void setViewModel(ChannelsErrorViewModel viewModel) {
    viewModelSubject.onNext(viewModel);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Must run before attach, because bindToViewModel reads the bound views and
    // bottomNavigationHeight.
    ButterKnife.bind(this);
  }

  /**
   * When not greedy, the height is measured as unspecified so the content sets it. Only greedy
   * mode passes the real height on to GreedyLinearLayout.
   */
  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (isGreedy) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    } else {
      super.onMeasure(widthMeasureSpec,
          MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    bindToViewModel();
  }

  private void bindToViewModel() {
    viewModelObservable.switchMap(ChannelsErrorViewModel::isFullPageErrorObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(isFullPage -> {
          image.setVisibility(isFullPage ? VISIBLE : GONE);

          ViewGroup.LayoutParams layoutParams = action.getLayoutParams();
          // Only margin-capable params carry a bottom margin; with other params this step is
          // skipped and only the image and greedy mode change.
          if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin =
                isFullPage ? bottomNavigationHeight : 0;
          }

          // Changing bottomMargin alone does not trigger a layout pass; the requestLayout in
          // setGreedy makes the new margin, image visibility and measuring mode take effect
          // together.
          setGreedy(isFullPage);
        });

    // For example, true shows ic_moments_server_error and false shows ic_community_error; equal
    // values in a row are dropped.
    viewModelObservable.switchMap(ChannelsErrorViewModel::isServerErrorObservable)
        .distinctUntilChanged()
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(isServerError -> {
          int imageResource = isServerError ? R.drawable.ic_moments_server_error
              : R.drawable.ic_community_error;
          image.setImageResource(imageResource);
        });

    viewModelObservable.switchMap(viewModel -> viewModel.titleObservable(getContext()))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(RxTextView.text(title));
    viewModelObservable.switchMap(viewModel -> viewModel.descriptionObservable(getContext()))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(RxTextView.text(description));

    // As in ChannelView, a click retries on the current model and waits for one if none has been
    // set yet.
    RxView.clicks(action)
        .switchMap(v -> viewModelObservable.take(1))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(ChannelsErrorViewModel::retryFirstPage);
  }

  private void setGreedy(boolean isGreedy) {
    this.isGreedy = isGreedy;
    // onMeasure reads isGreedy, so a new layout pass is needed before the change shows.
    requestLayout();
  }
}
