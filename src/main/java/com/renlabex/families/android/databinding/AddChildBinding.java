/*
 * Wraps the add_child layout, a FrameLayout root holding one required AddChildView with id
 * add_child. The inflate overloads create the root detached and optionally add it to parent. bind
 * then resolves the child and throws a NullPointerException naming add_child if it is absent.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.profile.children.AddChildView;

public final class AddChildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set once in bind and never null, since bind throws instead of building a binding without it.
   */
  @NonNull
  public final AddChildView addChild;

  private AddChildBinding(@NonNull FrameLayout rootView, @NonNull AddChildView addChild) {
    this.rootView = rootView;
    this.addChild = addChild;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddChildBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.add_child;
      AddChildView addChild = ViewBindings.findChildViewById(rootView, id);
      if (addChild == null) {
        break missingId;
      }

      // The FrameLayout cast comes only after the child is found, so a missing child is reported
      // before a wrong root type.
      return new AddChildBinding((FrameLayout) rootView, addChild);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
