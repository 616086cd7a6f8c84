/*
 * Binds the responses_header_item layout, whose ResponsesHeaderItemView root holds an icon
 * ImageView and a RegularTextView label. bind looks up icon then label, casts the root into
 * responsesHeaderItem, and returns a binding holding the root twice. If a lookup fails, it throws
 * with that view's resource name instead.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.common.responses.ResponsesHeaderItemView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class ResponsesHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ResponsesHeaderItemView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RegularTextView label;

  @NonNull
  public final ResponsesHeaderItemView responsesHeaderItem;

  private ResponsesHeaderItemBinding(@NonNull ResponsesHeaderItemView rootView,
      @NonNull ImageView icon, @NonNull RegularTextView label,
      @NonNull ResponsesHeaderItemView responsesHeaderItem) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.responsesHeaderItem = responsesHeaderItem;
  }

  @Override
  @NonNull
  public ResponsesHeaderItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ResponsesHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResponsesHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored by addView rather than the inflater, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.responses_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResponsesHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because id is set before each lookup, a missing label leaves id at R.id.label, and the
      // message after the block names it.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      RegularTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast follows both lookups, so a wrong root type is detected as ClassCastException only
      // once both children are found.
      ResponsesHeaderItemView responsesHeaderItem = (ResponsesHeaderItemView) rootView;

      return new ResponsesHeaderItemBinding((ResponsesHeaderItemView) rootView, icon, label,
          responsesHeaderItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
