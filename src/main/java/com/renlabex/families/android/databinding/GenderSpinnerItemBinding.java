/*
 * Binds R.layout.gender_spinner_item, a layout whose single RegularTextView serves as both root
 * and text1; bind does no child lookup, only a null check and a cast.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.RegularTextView;

public final class GenderSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final RegularTextView rootView;

  /**
   * The same instance as rootView.
   */
  @NonNull
  public final RegularTextView text1;

  private GenderSpinnerItemBinding(@NonNull RegularTextView rootView,
      @NonNull RegularTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public RegularTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GenderSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenderSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated text view itself is returned and bound.
    View root = inflater.inflate(R.layout.gender_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderSpinnerItemBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would pass silently into the
    // constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RegularTextView fails here with ClassCastException.
    RegularTextView text1 = (RegularTextView) rootView;

    return new GenderSpinnerItemBinding((RegularTextView) rootView, text1);
  }
}
