/*
 * Binds the filter-adjust strip layout, an EcceHomoFilterAdjustStripView root with a SeekBar and
 * two icon text views for destructive and success actions. bind resolves adjust, destructive and
 * success by ID in that order, failing on the first one missing, then casts the root.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.view.strip.EcceHomoFilterAdjustStripView;
import com.renlabex.families.android.view.text.MaterialIconTextView;

public final class EccehomoStripFilterAdjustBinding implements ViewBinding {
  @NonNull
  private final EcceHomoFilterAdjustStripView rootView;

  @NonNull
  public final SeekBar adjust;

  @NonNull
  public final MaterialIconTextView destructive;

  @NonNull
  public final MaterialIconTextView success;

  private EccehomoStripFilterAdjustBinding(@NonNull EcceHomoFilterAdjustStripView rootView,
      @NonNull SeekBar adjust, @NonNull MaterialIconTextView destructive,
      @NonNull MaterialIconTextView success) {
    this.rootView = rootView;
    this.adjust = adjust;
    this.destructive = destructive;
    this.success = success;
  }

  @NonNull
  @Override
  public EcceHomoFilterAdjustStripView getRoot() {
    return rootView;
  }

  @NonNull
  public static EccehomoStripFilterAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EccehomoStripFilterAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means parent supplies layout params only; the addView below needs parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.eccehomo_strip_filter_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EccehomoStripFilterAdjustBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.adjust;
      // Null here means the layout has no adjust view; the break skips the remaining lookups.
      SeekBar adjust = ViewBindings.findChildViewById(rootView, id);
      if (adjust == null) {
        break missingId;
      }

      id = R.id.destructive;
      MaterialIconTextView destructive = ViewBindings.findChildViewById(rootView, id);
      if (destructive == null) {
        break missingId;
      }

      id = R.id.success;
      // Last lookup; if it fails, id is R.id.success and the message names success even though the
      // other two were found.
      MaterialIconTextView success = ViewBindings.findChildViewById(rootView, id);
      if (success == null) {
        break missingId;
      }

      // Casting the root after the lookups means missing children are reported before a mismatched
      // root type.
      return new EccehomoStripFilterAdjustBinding((EcceHomoFilterAdjustStripView) rootView, adjust,
          destructive, success);
    }
    // Turns the failing numeric id into its resource name so the error points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
