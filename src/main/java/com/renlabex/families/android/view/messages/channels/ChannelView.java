/*
 * Renders one channel row by pushing a ChannelViewModel's title, subtitle, date, avatar and
 * community flag into its child views, and passes row clicks on to the model. The holder calls
 * setViewModel, which feeds a BehaviorSubject. Each time the view attaches to a window,
 * bindToViewModel subscribes one stream per child view, and the last model set is replayed to each
 * of them. Every stream uses switchMap, so a newly set model cancels the previous model's inner
 * stream, and RxLifecycleAndroid.bindView ends every stream when the view detaches.
 */
package com.renlabex.families.android.view.messages.channels;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.ui.AvatarInformationView;
import com.renlabex.families.android.viewmodel.messages.channels.ChannelViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ChannelView extends LinearLayout {
  @BindView(R.id.icon) ImageView icon;
  @BindView(R.id.avatar_information_view) AvatarInformationView informationView;
  @BindView(R.id.title) TextView title;
  @BindView(R.id.subtitle) TextView subtitle;
  @BindView(R.id.date) TextView date;

  /**
   * Holds the latest model, so streams subscribed at attach time still receive a model that was
   * set before attaching.
   */
  private final BehaviorSubject<ChannelViewModel> viewModelSubject = BehaviorSubject.create();
  /**
   * Compares by reference: setting the same instance again emits nothing, while a different but
   * equal instance still rebinds every stream.
   */
  private final Observable<ChannelViewModel> viewModelObservable =
      viewModelSubject.distinctUntilChanged((model, other) -> model == other);

  public ChannelView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * May be called before or after attach; a model set while detached is picked up at the next
   * attach.
   */
  void setViewModel(ChannelViewModel viewModel) {
    viewModelSubject.onNext(viewModel);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Fills the fields here, before onAttachedToWindow can run bindToViewModel, which reads them.
    ButterKnife.bind(this);

    // The badge's icon and colour are set once; only its visibility follows the model, in
    // bindToViewModel.
    informationView.setIconAndColor(
        R.drawable.ic_notification_community_channel,
        R.color.notification_color_yellow
    );
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Runs on every attach, because the previous subscriptions ended at detach.
    bindToViewModel();
  }

  private void bindToViewModel() {
    viewModelObservable.switchMap(viewModel -> viewModel.titleObservable(getContext()))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(RxTextView.text(title));
    // Visibility is set before the text, so a null or empty subtitle collapses that line instead
    // of leaving a blank gap.
    viewModelObservable.switchMap(viewModel -> viewModel.subtitleObservable(getContext()))
        .compose(RxLifecycleAndroid.bindView(this))
        .doOnNext(text -> subtitle.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE))
        .subscribe(RxTextView.text(subtitle));
    viewModelObservable.switchMap(viewModel -> viewModel.dateObservable(getContext()))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(RxTextView.text(date));

    // Glide shows the placeholder colour until the image at the URL loads, then centre-crops it
    // into the icon.
    viewModelObservable.switchMap(ChannelViewModel::avatarUrlObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(
            avatarUrl -> Glide.with(getContext())
                .load(avatarUrl)
                .dontAnimate()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.media_placeholder)
                .into(icon)
        );

    // A click takes the current model once; if no model has been set yet, it waits for the first
    // one, and switchMap drops that wait if another click arrives.
    RxView.clicks(this)
        .switchMap(v -> viewModelObservable.take(1))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(ChannelViewModel::open);

    // Equal flags in a row are filtered out, even across models, so the badge visibility is set
    // only when it changes.
    viewModelObservable.switchMap(ChannelViewModel::isCommunityChannelObservable)
        .distinctUntilChanged()
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(RxView.visibility(informationView));
  }
}
