/*
 * Wraps the standard_remove_accessory layout, whose root view is itself a StandardRemoveAccessory,
 * so there are no child lookups. inflate builds the view and hands it to bind, which casts the
 * root and exposes it through both getRoot and the icon field.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;
import com.renlabex.families.android.ui.cell.StandardRemoveAccessory;

public final class StandardRemoveAccessoryBinding implements ViewBinding {
  @NonNull
  private final StandardRemoveAccessory rootView;

  /**
   * Same object as rootView, because bind passes the one cast root for both constructor arguments.
   */
  @NonNull
  public final StandardRemoveAccessory icon;

  private StandardRemoveAccessoryBinding(@NonNull StandardRemoveAccessory rootView,
      @NonNull StandardRemoveAccessory icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public StandardRemoveAccessory getRoot() {
    return rootView;
  }

  @NonNull
  public static StandardRemoveAccessoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardRemoveAccessoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root the parent's layout
    // params without adding it; adding happens just below. attachToParent true needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.standard_remove_accessory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardRemoveAccessoryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException rather than with a missing-view
    // error.
    StandardRemoveAccessory icon = (StandardRemoveAccessory) rootView;

    return new StandardRemoveAccessoryBinding((StandardRemoveAccessory) rootView, icon);
  }
}
