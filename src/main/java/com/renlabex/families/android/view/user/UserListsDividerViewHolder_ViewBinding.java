/*
 * Resolves the divider holder's gutter dimension to whole pixels; no views are bound, so unbind
 * has nothing to clear.
 */
package com.renlabex.families.android.view.user;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.renlabex.families.android.R;

public final class UserListsDividerViewHolder_ViewBinding implements Unbinder {

  @Deprecated
  public UserListsDividerViewHolder_ViewBinding(UserListsDividerViewHolder target, View source) {
    // The View overload reads the Context from the source view.
    this(target, source.getContext());
  }

  public UserListsDividerViewHolder_ViewBinding(UserListsDividerViewHolder target,
      Context context) {
    Resources res = context.getResources();
    target.gutterMargin = res.getDimensionPixelSize(R.dimen.post_gutter_vertical_half);
  }

  @Override
  public void unbind() {
  }
}
