/*
 * Binds a layout whose root is an EcceHomoEntityView holding a single EcceHomoEntityTextView with
 * the id view. inflate loads the layout and hands it to bind. bind finds that child or throws, and
 * wraps root and child on success.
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
import com.renlabex.families.android.eccehomo.view.entity.EcceHomoEntityView;
import com.renlabex.families.android.eccehomo.view.text.EcceHomoEntityTextView;

public final class EcceHomoEntityViewTextBinding implements ViewBinding {
  @NonNull
  private final EcceHomoEntityView rootView;

  @NonNull
  public final EcceHomoEntityTextView view;

  private EcceHomoEntityViewTextBinding(@NonNull EcceHomoEntityView rootView,
      @NonNull EcceHomoEntityTextView view) {
    this.rootView = rootView;
    this.view = view;
  }

  @Override
  @NonNull
  public EcceHomoEntityView getRoot() {
    return rootView;
  }

  @NonNull
  public static EcceHomoEntityViewTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EcceHomoEntityViewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so attaching happens only through the addView below, which throws
    // a NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.ecce_homo_entity_view_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcceHomoEntityViewTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.view;
      EcceHomoEntityTextView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an EcceHomoEntityView, even though
      // the child was found.
      return new EcceHomoEntityViewTextBinding((EcceHomoEntityView) rootView, view);
    }
    // With a single lookup, any failure reports the view id as a package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
