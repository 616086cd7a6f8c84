/*
 * Binds the select-en-masse capture screen, whose layout root is itself a
 * CaptureSelectEnMasseMediaPickerView. Because the root is the only bound view, bind does no
 * lookup: it checks for null, casts the root, and stores it as both the root and mediaPicker.
 * inflate creates the view without attaching it, then adds it to parent only if attachToParent is
 * set.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.capture.select.enmasse.CaptureSelectEnMasseMediaPickerView;

public final class FragmentCaptureSelectEnMasseBinding implements ViewBinding {
  @NonNull
  private final CaptureSelectEnMasseMediaPickerView rootView;

  @NonNull
  public final CaptureSelectEnMasseMediaPickerView mediaPicker;

  private FragmentCaptureSelectEnMasseBinding(
      @NonNull CaptureSelectEnMasseMediaPickerView rootView,
      @NonNull CaptureSelectEnMasseMediaPickerView mediaPicker) {
    this.rootView = rootView;
    this.mediaPicker = mediaPicker;
  }

  @Override
  @NonNull
  public CaptureSelectEnMasseMediaPickerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptureSelectEnMasseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptureSelectEnMasseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot as false lets the inflater apply layout params suited to
    // parent while still returning the picker view itself.
    View root = inflater.inflate(R.layout.fragment_capture_select_en_masse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptureSelectEnMasseBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this explicit check is what stops a null root from reaching
    // the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CaptureSelectEnMasseMediaPickerView throws ClassCastException here.
    CaptureSelectEnMasseMediaPickerView mediaPicker = (CaptureSelectEnMasseMediaPickerView) rootView;

    return new FragmentCaptureSelectEnMasseBinding((CaptureSelectEnMasseMediaPickerView) rootView,
        mediaPicker);
  }
}
