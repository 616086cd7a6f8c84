/*
 * Draws one overflow menu row, an icon and a title, from an OverflowMenuItemViewModel. The latest
 * model passed to setViewModel is held in a behavior relay. On attach, three subscriptions follow
 * its label, enabled state and optional image resource, switch to the new model's streams when a
 * new model is set, and end when the view detaches.
 */
package com.renlabex.families.android.view.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.utility.rx.text.RxTextViewCompat;
import com.renlabex.families.android.viewmodel.common.EnabledViewModel;
import com.renlabex.families.android.viewmodel.common.OverflowMenuItemViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

public final class CommonOverflowMenuItemView extends LinearLayout {

  private final BehaviorRelay<OverflowMenuItemViewModel> viewModelRelay =
      BehaviorRelay.create();

  @BindView(android.R.id.icon)
  ImageView icon;

  @BindView(android.R.id.title)
  TextView title;

  public CommonOverflowMenuItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CommonOverflowMenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setViewModel(OverflowMenuItemViewModel viewModel) {
    viewModelRelay.call(viewModel);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Binding runs once inflation is finished, so icon and title exist before onAttachedToWindow
    // subscribes to them.
    ButterKnife.bind(this);
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    viewModelRelay
        .switchMap(vm -> vm.labelObservable(getContext()))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(RxTextViewCompat.text(title));

    // The enabled state applies to the whole row view, not just the title.
    viewModelRelay
        .switchMap(EnabledViewModel::enabledObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(RxView.enabled(this));

    viewModelRelay
        .switchMap(OverflowMenuItemViewModel::imageResIdObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(opt -> {
          if (opt.isPresent()) {
            icon.setImageResource(opt.get());
          } else {
            // An empty image resource clears the icon, so a reused row does not keep the previous
            // item's image.
            icon.setImageDrawable(null);
          }
        });
  }
}
