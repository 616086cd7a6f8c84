/*
 * Binds the standard_button layout, whose root is a StandardButton with a MediumTextView child
 * found by R.id.title. inflate builds the tree and defers to bind, which finds the title by id and
 * then casts the root. The resulting holder keeps both references fixed.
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
import com.renlabex.families.android.ui.cell.StandardButton;
import com.renlabex.families.android.view.text.MediumTextView;

public final class StandardButtonBinding implements ViewBinding {
  @NonNull
  private final StandardButton rootView;

  @NonNull
  public final MediumTextView title;

  private StandardButtonBinding(@NonNull StandardButton rootView, @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public StandardButton getRoot() {
    return rootView;
  }

  @NonNull
  public static StandardButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept apart from inflation so bind always receives the layout root, not the
    // parent the inflater would otherwise return.
    View root = inflater.inflate(R.layout.standard_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardButtonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.title;
      MediumTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only after the title is found, so a missing title is reported before
      // a wrong root type would raise ClassCastException.
      return new StandardButtonBinding((StandardButton) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
