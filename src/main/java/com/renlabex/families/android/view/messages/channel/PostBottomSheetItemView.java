/*
 * One row of a post's bottom sheet: it shows the icon and label of a PostBottomSheetItemViewModel
 * and runs the model's action when tapped. setViewModel may be called before or after attach,
 * because the BehaviorSubject replays the last model to the subscriptions made in
 * onAttachedToWindow.
 */
package com.renlabex.families.android.view.messages.channel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.messages.channel.PostBottomSheetItemViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.subjects.BehaviorSubject;

public final class PostBottomSheetItemView extends LinearLayout {

  @BindView(R.id.icon) ImageView icon;
  @BindView(R.id.label) TextView label;

  private final BehaviorSubject<PostBottomSheetItemViewModel> viewModelSubject =
      BehaviorSubject.create();

  public PostBottomSheetItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PostBottomSheetItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setViewModel(PostBottomSheetItemViewModel viewModel) {
    viewModelSubject.onNext(viewModel);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();

    // Binding waits for onFinishInflate, when the icon and label children have been inflated into
    // this view.
    ButterKnife.bind(this);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // distinctUntilChanged skips setting the image again when a new model has the same resource.
    viewModelSubject.map(PostBottomSheetItemViewModel::iconRes)
                    .distinctUntilChanged()
                    .compose(RxLifecycleAndroid.bindView(this))
                    .subscribe(icon::setImageResource);

    // The label is built with the view's Context for each model, and an unchanged label is not set
    // again.
    viewModelSubject.map(viewModel -> viewModel.label(getContext()))
                    .distinctUntilChanged()
                    .compose(RxLifecycleAndroid.bindView(this))
                    .subscribe(RxTextView.text(label));

    // A tap acts on the model held at that moment; a tap made before any model is set waits and
    // runs once the first model arrives.
    RxView.clicks(this)
          .switchMap(ignored -> viewModelSubject.take(1))
          .compose(RxLifecycleAndroid.bindView(this))
          .subscribe(viewModel -> viewModel.action(getContext()));
  }
}
