/*
 * ViewGroup for one tappable prompt whose label text comes from the latest view model.
 * setViewModel feeds a relay that replays its last value, so a model set before attach still
 * reaches the label, and a tap calls tapped on that model. onMeasure sizes the label to the
 * narrowest width it tries that keeps the text within two lines.
 */
package com.renlabex.families.android.view.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.DimenUtils;
import com.renlabex.families.android.viewmodel.comment.CommentInputPromptViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;

public final class CommentInputPromptView extends ViewGroup {

  private final BehaviorRelay<CommentInputPromptViewModel> viewModelRelay = BehaviorRelay.create();
  private final Observable<CommentInputPromptViewModel> viewModelObservable = viewModelRelay;

  @BindView(R.id.label) TextView label;

  public CommentInputPromptView( Context context, AttributeSet attrs ) {
    this(context, attrs, 0);
  }

  public CommentInputPromptView( Context context, AttributeSet attrs, int defStyleAttr ) {
    super(context, attrs, defStyleAttr);
  }

  void setViewModel( CommentInputPromptViewModel viewModel ) {
    viewModelRelay.call(viewModel);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Binding has to wait until inflation has added the label child.
    ButterKnife.bind(this);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    viewModelObservable
        .switchMap(CommentInputPromptViewModel::labelObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(RxTextView.text(label));

    RxView.clicks(this)
          .switchMap(__ -> viewModelObservable.take(1))
          .compose(RxLifecycleAndroid.bindView(this))
          .subscribe(CommentInputPromptViewModel::tapped)
    ;
  }

  @Override
  protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec ) {
    // The label's height is always forced EXACTLY to the spec size minus the vertical padding.
    int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
    int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

    int heightMeasureSpecFixed = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
    int widthMeasureSpecFixed = -1;
    // shrink the label until it no longer fits in two lines, keeping the last width that did
    while (label.getLayout() == null || label.getLayout().getLineCount() <= 2) {
      int innerWidthSpec = widthSize <= 0 ?
          MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED) :
          MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST);
      widthMeasureSpecFixed = label.getMeasuredWidth();
      label.measure(innerWidthSpec, heightMeasureSpecFixed);
      widthSize = label.getMeasuredWidth() - (int) DimenUtils.dpToPx(20);
      if (widthSize <= 0 && label.getLayout().getLineCount() <= 2) {
        widthMeasureSpecFixed = label.getMeasuredWidth();
        break;
      }
    }
    // -1 remains only if the label already had more than two lines before the loop, in which case
    // it is measured unconstrained.
    final int rawWidth = widthMeasureSpecFixed == -1 ?
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED) :
        MeasureSpec.makeMeasureSpec(widthMeasureSpecFixed, MeasureSpec.AT_MOST);

    label.measure(rawWidth, heightMeasureSpecFixed);

    // Width wraps the label plus the horizontal padding; height is the raw spec size in any spec
    // mode.
    int myWidth = label.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
    setMeasuredDimension(myWidth,
                         MeasureSpec.getSize(heightMeasureSpec));
  }

  @Override
  protected void onLayout( boolean changed, int left, int top, int right, int bottom ) {
    int l = getPaddingLeft();
    int t = getPaddingTop();
    label.layout(l, t, l + label.getMeasuredWidth(), t + label.getMeasuredHeight());
  }
}
