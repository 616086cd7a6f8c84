/*
 * StandardCell that also shows a circular avatar. setViewModel sends the model to the parent's
 * relay, which drives title, subtitle, enabled state and taps. It also sends it to this class's
 * relay, which drives only the avatar image loaded through Glide.
 */
package com.renlabex.families.android.view.common;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.common.UserCellViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

public class UserCell extends StandardCell {

  @BindView(R.id.avatar) ImageView avatar;

  /**
   * Separate from StandardCell's private relay and typed as UserCellViewModel, so the image uri
   * stream is reachable.
   */
  private final BehaviorRelay<UserCellViewModel> viewModelRelay = BehaviorRelay.create();

  public UserCell(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public UserCell(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setViewModel(UserCellViewModel viewModel) {
    super.setViewModel(viewModel);
    viewModelRelay.call(viewModel);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Runs after the parent's bind has set title and subtitle, then binds the avatar field.
    ButterKnife.bind(this);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Observe image uri
    viewModelRelay.switchMap(UserCellViewModel::imageUriObservable)
        .distinctUntilChanged()
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(imageUri -> {
          // A missing uri is loaded as Uri.EMPTY rather than skipped, so each emission starts a
          // new request into avatar. CenterCrop fills the square and CircleCrop then clips it to a
          // circle. distinctUntilChanged before this avoids reloading the same uri.
          Glide.with(getContext())
              .load(imageUri.orElse(Uri.EMPTY))
              .transition(DrawableTransitionOptions.withCrossFade())
              .transform(new CenterCrop(), new CircleCrop())
              .diskCacheStrategy(DiskCacheStrategy.ALL)
              .placeholder(R.drawable.circle_media_placeholder)
              .into(avatar);
        });
  }
}
