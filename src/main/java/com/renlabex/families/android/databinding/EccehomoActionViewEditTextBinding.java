/*
 * Binds an action view layout whose root is an EcceHomoEditTextActionView containing two
 * MaterialIconTextView children, destructive and success, plus a MediumTextView title. inflate
 * loads the layout and delegates to bind. bind resolves the three ids in order and throws on the
 * first one it cannot find. Otherwise it returns the binding that exposes them.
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
import com.renlabex.families.android.eccehomo.view.toolbar.EcceHomoEditTextActionView;
import com.renlabex.families.android.view.text.MaterialIconTextView;
import com.renlabex.families.android.view.text.MediumTextView;

public final class EccehomoActionViewEditTextBinding implements ViewBinding {
  @NonNull
  private final EcceHomoEditTextActionView rootView;

  @NonNull
  public final MaterialIconTextView destructive;

  @NonNull
  public final MaterialIconTextView success;

  @NonNull
  public final MediumTextView title;

  private EccehomoActionViewEditTextBinding(@NonNull EcceHomoEditTextActionView rootView,
      @NonNull MaterialIconTextView destructive, @NonNull MaterialIconTextView success,
      @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.destructive = destructive;
    this.success = success;
    this.title = title;
  }

  @Override
  @NonNull
  public EcceHomoEditTextActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static EccehomoActionViewEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EccehomoActionViewEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent only provides layout params. The addView below
    // does the attaching and throws a NullPointerException if parent is null while attachToParent
    // is true.
    View root = inflater.inflate(R.layout.eccehomo_action_view_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EccehomoActionViewEditTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookups run destructive, success, title, so a layout missing success and title reports
      // only success.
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

      // All three children were found. The cast still throws ClassCastException if the root is not
      // an EcceHomoEditTextActionView.
      return new EccehomoActionViewEditTextBinding((EcceHomoEditTextActionView) rootView,
          destructive, success, title);
    }
    // The failing id becomes its package:id/name resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
