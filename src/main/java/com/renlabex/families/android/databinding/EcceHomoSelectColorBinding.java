/*
 * Binds a layout made of a single view with no children to look up. Both the root and the view
 * field refer to the same inflated object.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;

public final class EcceHomoSelectColorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View view;

  private EcceHomoSelectColorBinding(@NonNull View rootView, @NonNull View view) {
    this.rootView = rootView;
    this.view = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EcceHomoSelectColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EcceHomoSelectColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a parent only supplies layout params. A true attachToParent needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.ecce_homo_select_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcceHomoSelectColorBinding bind(@NonNull View rootView) {
    // This null check is the only way bind can fail, because no cast or id lookup follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // view is the root object itself, so no child is searched for.
    View view = rootView;

    return new EcceHomoSelectColorBinding(rootView, view);
  }
}
