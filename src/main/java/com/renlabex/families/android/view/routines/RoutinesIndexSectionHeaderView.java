/*
 * Renders a section header row: a text label and a circular avatar. As in the event row, the
 * holder pushes a view model into a BehaviorRelay. On each attach, two subscriptions switchMap
 * from the latest model to its label and avatar streams, and both end on detach.
 */
package com.renlabex.families.android.view.routines;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatFrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.timeline.routines.RoutinesIndexHeaderCellViewModel;

import static com.bumptech.glide.load.engine.DiskCacheStrategy.ALL;
import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;
import static com.trello.rxlifecycle.android.RxLifecycleAndroid.bindView;

public final class RoutinesIndexSectionHeaderView extends AppCompatFrameLayout{

  /**
   * Replays the latest model, so a model set before attach is shown once the view is attached.
   */
  private final BehaviorRelay<RoutinesIndexHeaderCellViewModel> viewModelRelay = BehaviorRelay.create();
  @BindView(R.id.icon) ImageView icon;
  @BindView(R.id.label) TextView label;

  public RoutinesIndexSectionHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RoutinesIndexSectionHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  void setViewModel(RoutinesIndexHeaderCellViewModel viewModel) {
    viewModelRelay.call(viewModel);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Must run before attach, because the subscriptions write to these fields.
    ButterKnife.bind(this);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Subscribes again on every attach and ends on detach through bindView; switchMap drops the
    // previous model's label stream when a recycled row gets a new model.
    viewModelRelay.switchMap(incoming -> incoming.labelObservable(getContext()))
                  .compose(bindView(this))
                  .subscribe(optional -> {
                    CharSequence incomingLabel = optional.orElse(null);
                    // Null or empty text collapses the label with GONE.
                    label.setVisibility(TextUtils.isEmpty(incomingLabel) ? GONE : VISIBLE);
                    label.setText(incomingLabel);
                  });

    // A missing URI still loads Uri.EMPTY, replacing the image left on a recycled row; the
    // placeholder drawable shows while the request runs, and the image is cropped to a circle.
    viewModelRelay.switchMap(RoutinesIndexHeaderCellViewModel::avatarImageUriObservable)
                  .compose(bindView(this))
                  .subscribe(optional -> Glide.with(getContext())
                                              .load(optional.orElse(Uri.EMPTY))
                                              .transition(withCrossFade())
                                              .transform(new CenterCrop(), new CircleCrop())
                                              .diskCacheStrategy(ALL)
                                              .placeholder(R.drawable.circle_media_placeholder)
                                              .into(icon));
  }
}
