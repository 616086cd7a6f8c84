/*
 * Inflates or binds the add_child_delete_child layout, a LinearLayout root holding three required
 * children: delete, message and title_container. bind resolves them in that order and throws
 * NullPointerException naming the first absent id, so a returned binding has all three fields set.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class AddChildDeleteChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView delete;

  @NonNull
  public final RegularTextView message;

  /**
   * A LinearLayout distinct from the root. The root itself cannot satisfy this id, because the
   * lookup searches only below rootView.
   */
  @NonNull
  public final LinearLayout titleContainer;

  private AddChildDeleteChildBinding(@NonNull LinearLayout rootView,
      @NonNull MediumTextView delete, @NonNull RegularTextView message,
      @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.delete = delete;
    this.message = message;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddChildDeleteChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddChildDeleteChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached so parent can supply layout params; attachment is left to the
    // branch below.
    View root = inflater.inflate(R.layout.add_child_delete_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddChildDeleteChildBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.delete;
      MediumTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.message;
      RegularTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after the lookups, so a root of another class throws
      // ClassCastException here rather than during the search.
      return new AddChildDeleteChildBinding((LinearLayout) rootView, delete, message,
          titleContainer);
    }
    // For example, if message is missing, id holds R.id.message and the exception text ends with
    // that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
