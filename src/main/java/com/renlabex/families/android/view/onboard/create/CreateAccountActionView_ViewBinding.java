/*
 * ButterKnife binding that attaches a click listener to the back button, forwards clicks to
 * onBackClicked, and detaches the listener on unbind.
 */
package com.renlabex.families.android.view.onboard.create;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class CreateAccountActionView_ViewBinding implements Unbinder {
  private CreateAccountActionView target;

  /**
   * Kept so that unbind can remove the listener from the same view.
   */
  private View backView;

  public CreateAccountActionView_ViewBinding(CreateAccountActionView target) {
    this(target, target);
  }

  public CreateAccountActionView_ViewBinding(CreateAccountActionView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClicked'");
    backView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // forwards one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes a repeated unbind throw. backView is cleared after it, so the
    // button keeps no reference back to the view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
