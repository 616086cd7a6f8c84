/*
 * Binds R.layout.common_disabler, a layout consisting of one CommonDisablerLayout with no children
 * looked up. bind rejects null, casts the root, and stores that same object in both the private
 * root and the public disabler field, so callers may use either.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.common.CommonDisablerLayout;

public final class CommonDisablerBinding implements ViewBinding {
  @NonNull
  private final CommonDisablerLayout rootView;

  @NonNull
  public final CommonDisablerLayout disabler;

  private CommonDisablerBinding(@NonNull CommonDisablerLayout rootView,
      @NonNull CommonDisablerLayout disabler) {
    this.rootView = rootView;
    this.disabler = disabler;
  }

  @Override
  @NonNull
  public CommonDisablerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDisablerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDisablerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_disabler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDisablerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // disabler is the root rather than a looked-up child. A root of another type therefore fails
    // here with ClassCastException before the binding is built.
    CommonDisablerLayout disabler = (CommonDisablerLayout) rootView;

    return new CommonDisablerBinding((CommonDisablerLayout) rootView, disabler);
  }
}
