/*
 * Wraps the capture_share_list_modifier layout, a LinearLayout row with a title, a subtitle and a
 * SwitchCompat. inflate creates the tree, optionally attaches it, and passes it to bind, which
 * looks up the three children by id and keeps them in final fields. If any child is missing, bind
 * throws instead of returning a partly filled binding.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.RegularTextView;

public final class CaptureShareListModifierBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat shareSwitch;

  @NonNull
  public final RegularTextView subtitle;

  @NonNull
  public final RegularTextView title;

  private CaptureShareListModifierBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat shareSwitch, @NonNull RegularTextView subtitle,
      @NonNull RegularTextView title) {
    this.rootView = rootView;
    this.shareSwitch = shareSwitch;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptureShareListModifierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptureShareListModifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, provides layout params only; attachment is done separately so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.capture_share_list_modifier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptureShareListModifierBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run share_switch, subtitle, title; id is updated before each one so a break leaves
    // the id of the first missing view for the message below.
    missingId: {
      id = R.id.share_switch;
      SwitchCompat shareSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shareSwitch == null) {
        break missingId;
      }

      id = R.id.subtitle;
      RegularTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      RegularTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a LinearLayout fails here
      // with a ClassCastException.
      return new CaptureShareListModifierBinding((LinearLayout) rootView, shareSwitch, subtitle,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
