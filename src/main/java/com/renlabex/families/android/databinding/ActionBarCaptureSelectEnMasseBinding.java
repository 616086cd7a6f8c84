/*
 * Binds the capture select-en-masse action bar, which has only two children, back and title, under
 * a CaptureSelectEnMasseActionView root. inflate() builds the layout and defers to bind(). bind()
 * throws if either child is missing.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.capture.select.enmasse.CaptureSelectEnMasseActionView;
import com.renlabex.families.android.view.text.MaterialIconTextView;
import com.renlabex.families.android.view.text.MediumTextView;

public final class ActionBarCaptureSelectEnMasseBinding implements ViewBinding {
  @NonNull
  private final CaptureSelectEnMasseActionView rootView;

  @NonNull
  public final MaterialIconTextView back;

  @NonNull
  public final MediumTextView title;

  private ActionBarCaptureSelectEnMasseBinding(@NonNull CaptureSelectEnMasseActionView rootView,
      @NonNull MaterialIconTextView back, @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
  }

  @Override
  @NonNull
  public CaptureSelectEnMasseActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarCaptureSelectEnMasseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_* attributes on the root go unresolved and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarCaptureSelectEnMasseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. The manual addView that follows requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.action_bar_capture_select_en_masse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarCaptureSelectEnMasseBinding bind(@NonNull View rootView) {
    // id is declared outside the block so its last value survives the break and can be reported.
    int id;
    // With two lookups, a missing back stops at the first check. In that case title is never
    // searched and the error names back.
    missingId: {
      id = R.id.back;
      MaterialIconTextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.title;
      MediumTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a
      // CaptureSelectEnMasseActionView.
      return new ActionBarCaptureSelectEnMasseBinding((CaptureSelectEnMasseActionView) rootView,
          back, title);
    }
    // The numeric id is turned into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
