/*
 * Binds common_refresh_list, whose root is a RefreshLayout exposed both as rootView and as
 * swipeRefresh. There are no child lookups, so bind can fail only on a null view or on a root of
 * another type.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;
import com.renlabex.families.android.ui.refresh.RefreshLayout;

public final class CommonRefreshListBinding implements ViewBinding {
  @NonNull
  private final RefreshLayout rootView;

  @NonNull
  public final RefreshLayout swipeRefresh;

  private CommonRefreshListBinding(@NonNull RefreshLayout rootView,
      @NonNull RefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root comes back, while parent, if given, still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.common_refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRefreshListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException here if the root is not a RefreshLayout.
    RefreshLayout swipeRefresh = (RefreshLayout) rootView;

    return new CommonRefreshListBinding((RefreshLayout) rootView, swipeRefresh);
  }
}
