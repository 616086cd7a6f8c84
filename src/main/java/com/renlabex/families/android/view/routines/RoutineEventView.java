/*
 * Renders one routine event row: a circular icon on a tinted background, a title, a subtitle, a
 * date, and top and bottom connecting hairlines. The holder pushes a cell view model into a
 * BehaviorRelay through setViewModel. On each attach, bindToViewModel opens seven subscriptions,
 * and each one switchMaps from the latest model to one of its observables and writes the result
 * into a child view. The child fields must be filled in onFinishInflate before attach, and every
 * subscription ends when the view detaches.
 */
package com.renlabex.families.android.view.routines;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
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
import com.renlabex.families.android.viewmodel.timeline.routines.RoutinesIndexEventCellViewModel;

import static com.bumptech.glide.load.engine.DiskCacheStrategy.ALL;
import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;
import static com.jakewharton.rxbinding.view.RxView.visibility;
import static com.trello.rxlifecycle.android.RxLifecycleAndroid.bindView;

public final class RoutineEventView extends AppCompatFrameLayout {

  /**
   * Replays the latest model to new subscribers, so a model set before attach, or before a
   * reattach, is still shown.
   */
  private final BehaviorRelay<RoutinesIndexEventCellViewModel> viewModelRelay = BehaviorRelay.create();
  @BindView(R.id.icon) ImageView icon;
  @BindView(R.id.title) TextView title;
  @BindView(R.id.subtitle) TextView subtitle;
  @BindView(R.id.date) TextView date;
  @BindView(R.id.connecting_hairline_top) View connectingHairlineTop;
  @BindView(R.id.connecting_hairline_bottom) View connectingHairlineBottom;

  public RoutineEventView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RoutineEventView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * A new model replaces the old one, and through switchMap each binding drops the old model's
   * stream for the new one's.
   */
  void setViewModel(RoutinesIndexEventCellViewModel viewModel) {
    viewModelRelay.call(viewModel);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Fills the @BindView fields that bindToViewModel writes to, so this must happen before the
    // view is attached.
    ButterKnife.bind(this);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Subscribes again on every attach; bindView ends these subscriptions on detach, so a
    // reattached row does not stack duplicate subscribers.
    bindToViewModel();
  }

  private void bindToViewModel() {
    viewModelRelay.switchMap(vm -> vm.labelObservable(getContext()))
                  .compose(bindView(this))
                  .subscribe(optional -> {
                    // An empty optional becomes null, which TextUtils.isEmpty treats like an empty
                    // string, so the title collapses with GONE instead of keeping stale text.
                    CharSequence label = optional.orElse(null);
                    title.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
                    title.setText(label);
                  });

    viewModelRelay.switchMap(vm -> vm.descriptionObservable(getContext()))
                  .compose(bindView(this))
                  .subscribe(optional -> {
                    CharSequence label = optional.orElse(null);
                    subtitle.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
                    subtitle.setText(label);
                  });

    viewModelRelay.switchMap(RoutinesIndexEventCellViewModel::dateObservable)
                  .compose(bindView(this))
                  .subscribe(optional -> {
                    CharSequence dateText = optional.orElse(null);
                    date.setVisibility(TextUtils.isEmpty(dateText) ? GONE : VISIBLE);
                    date.setText(dateText);
                  });

    viewModelRelay.switchMap(RoutinesIndexEventCellViewModel::detailImageUriObservable)
                  .compose(bindView(this))
                  .subscribe(optional -> {
                    // A missing URI still starts a load with Uri.EMPTY, so the new request on icon
                    // replaces the image a recycled row held. CenterCrop runs before CircleCrop,
                    // so the image fills the square before it is cut to a circle.
                    Glide.with(getContext())
                         .load(optional.orElse(Uri.EMPTY))
                         .transition(withCrossFade())
                         .transform(new CenterCrop(), new CircleCrop())
                         .diskCacheStrategy(ALL)
                         .into(icon);
                  });

    viewModelRelay.switchMap(RoutinesIndexEventCellViewModel::detailBackgroundColorObservable)
                  .compose(bindView(this))
                  .subscribe(optional -> {
                    // Defaults to black when the model gives no color; the tint colors the icon's
                    // background behind the round image.
                    int backgroundColor = optional.orElse(Color.BLACK);
                    icon.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
                  });

    viewModelRelay.switchMap(RoutinesIndexEventCellViewModel::topConnectingHairlineVisibleObservable)
                  .compose(bindView(this))
                  .subscribe(visibility(connectingHairlineTop, android.view.View.INVISIBLE));

    viewModelRelay.switchMap(RoutinesIndexEventCellViewModel::bottomConnectingHairlineVisibleObservable)
                  .compose(bindView(this))
                  .subscribe(visibility(connectingHairlineBottom, android.view.View.INVISIBLE));
  }
}
