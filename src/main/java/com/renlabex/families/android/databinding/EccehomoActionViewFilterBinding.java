/*
 * Holds typed references to the views of the eccehomo_action_view_filter layout, whose root is an
 * EcceHomoFilterActionView with two MaterialIconTextView children, destructive and success, and a
 * MediumTextView named title. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or call bind directly on a view that already holds the
 * layout. bind looks up each child by id in a fixed order and stops at the first one absent, so a
 * returned binding always has all three fields set.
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
import com.renlabex.families.android.eccehomo.view.toolbar.EcceHomoFilterActionView;
import com.renlabex.families.android.view.text.MaterialIconTextView;
import com.renlabex.families.android.view.text.MediumTextView;

public final class EccehomoActionViewFilterBinding implements ViewBinding {
  @NonNull
  private final EcceHomoFilterActionView rootView;

  @NonNull
  public final MaterialIconTextView destructive;

  @NonNull
  public final MaterialIconTextView success;

  @NonNull
  public final MediumTextView title;

  private EccehomoActionViewFilterBinding(@NonNull EcceHomoFilterActionView rootView,
      @NonNull MaterialIconTextView destructive, @NonNull MaterialIconTextView success,
      @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.destructive = destructive;
    this.success = success;
    this.title = title;
  }

  @Override
  @NonNull
  public EcceHomoFilterActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static EccehomoActionViewFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EccehomoActionViewFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can apply its layout parameters; attaching is left
    // to the next step, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.eccehomo_action_view_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EccehomoActionViewFilterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.destructive;
      MaterialIconTextView destructive = ViewBindings.findChildViewById(rootView, id);
      if (destructive == null) {
        break missingId;
      }

      id = R.id.success;
      MaterialIconTextView success = ViewBindings.findChildViewById(rootView, id);
      if (success == null) {
        break missingId;
      }

      id = R.id.title;
      MediumTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an EcceHomoFilterActionView, such as
      // when bind is handed a view from another layout.
      return new EccehomoActionViewFilterBinding((EcceHomoFilterActionView) rootView, destructive,
          success, title);
    }
    // Reached only through a break, with id holding the first lookup that came back null; for
    // example, if success is absent, id is R.id.success and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
