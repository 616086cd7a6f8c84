/*
 * Binds R.layout.include_action_bar into a parent that already exists and exposes the toolbar
 * found within it. The only inflate overload requires a parent, inflates the layout straight into
 * it and binds the parent itself, so getRoot returns that parent rather than a new view.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;

public final class IncludeActionBarBinding implements ViewBinding {
  /**
   * A plain View because it is whichever view bind was given, not a view of a fixed type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  private IncludeActionBarBinding(@NonNull View rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because it becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent.
    inflater.inflate(R.layout.include_action_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeActionBarBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // No cast: rootView is stored as given.
      return new IncludeActionBarBinding(rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
