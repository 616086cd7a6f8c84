/*
 * Wraps the channel settings boolean-setting row: a LinearLayout holding a RegularTextView label
 * and a SwitchCompat. Both inflate overloads parse the layout and hand its root to bind, which
 * looks up each child by id and builds the holder. Callers then read name and value directly and
 * use getRoot to place the row.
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

public final class ChannelSettingsBooleanSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTextView name;

  @NonNull
  public final SwitchCompat value;

  private ChannelSettingsBooleanSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTextView name, @NonNull SwitchCompat value) {
    this.rootView = rootView;
    this.name = name;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelSettingsBooleanSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelSettingsBooleanSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent while
    // still returning the new row rather than the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.channel_settings_boolean_setting, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelSettingsBooleanSettingBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.name;
      RegularTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.value;
      // If name is found but this lookup fails, id still holds R.id.value, so the exception
      // message names value.
      SwitchCompat value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new ChannelSettingsBooleanSettingBinding((LinearLayout) rootView, name, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
