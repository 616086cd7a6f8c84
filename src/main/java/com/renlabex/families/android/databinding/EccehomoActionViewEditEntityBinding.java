/*
 * Binds an action view layout whose root is an EcceHomoEditEntityActionView holding a
 * MaterialIconTextView with id success and a MediumTextView with id title. inflate loads the
 * layout and calls bind. bind checks the two ids in order, throws on the first missing one, and
 * otherwise returns both children with the root.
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
import com.renlabex.families.android.eccehomo.view.toolbar.EcceHomoEditEntityActionView;
import com.renlabex.families.android.view.text.MaterialIconTextView;
import com.renlabex.families.android.view.text.MediumTextView;

public final class EccehomoActionViewEditEntityBinding implements ViewBinding {
  @NonNull
  private final EcceHomoEditEntityActionView rootView;

  @NonNull
  public final MaterialIconTextView success;

  @NonNull
  public final MediumTextView title;

  private EccehomoActionViewEditEntityBinding(@NonNull EcceHomoEditEntityActionView rootView,
      @NonNull MaterialIconTextView success, @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.success = success;
    this.title = title;
  }

  @Override
  @NonNull
  public EcceHomoEditEntityActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static EccehomoActionViewEditEntityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EccehomoActionViewEditEntityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only gives layout params here. The root is attached
    // solely through the addView below, and that needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.eccehomo_action_view_edit_entity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EccehomoActionViewEditEntityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // success is looked up before title, so if both are absent the message names success.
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

      // The cast throws ClassCastException if the root is not an EcceHomoEditEntityActionView.
      return new EccehomoActionViewEditEntityBinding((EcceHomoEditEntityActionView) rootView,
          success, title);
    }
    // The id that failed is converted to its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
