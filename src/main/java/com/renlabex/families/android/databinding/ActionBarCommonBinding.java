/*
 * Turns the action_bar_common layout into typed references: inflate builds the view tree and
 * passes it to bind, which finds the back and title children by id and stores them with the root
 * toolbar in final fields. Callers either inflate a new tree or bind one that is already inflated.
 * Either way, the root must be a CommonToolbar and both children must be present, or bind throws.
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
import com.renlabex.families.android.view.text.MaterialIconTextView;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.toolbar.CommonToolbar;

public final class ActionBarCommonBinding implements ViewBinding {
  @NonNull
  private final CommonToolbar rootView;

  @NonNull
  public final MaterialIconTextView back;

  @NonNull
  public final MediumTextView title;

  private ActionBarCommonBinding(@NonNull CommonToolbar rootView,
      @NonNull MaterialIconTextView back, @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
  }

  @Override
  @NonNull
  public CommonToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. Adding happens only in the next step, so attachToParent set
    // to true needs a non-null parent.
    View root = inflater.inflate(R.layout.action_bar_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarCommonBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a failed lookup can name it.
    int id;
    // Each lookup sets id before it searches, so a break leaves id at the first view that is
    // missing. For example, if back is found but title is not, id still holds R.id.title and the
    // message names title.
    missingId: {
      id = R.id.back;
      MaterialIconTextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.title;
      MediumTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a CommonToolbar; any other root type throws
      // ClassCastException here, after both lookups have passed.
      return new ActionBarCommonBinding((CommonToolbar) rootView, back, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
