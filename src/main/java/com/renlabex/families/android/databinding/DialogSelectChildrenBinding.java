/*
 * Binds a selection dialog layout with a ScrollView root, a LinearLayout child container, a done
 * text view and a title. inflate loads the layout and passes it to bind. bind checks the three ids
 * in turn and throws if one is absent; otherwise it returns a binding whose container callers can
 * fill with child views.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class DialogSelectChildrenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout childContainer;

  @NonNull
  public final MediumTextView done;

  @NonNull
  public final RegularTextView title;

  private DialogSelectChildrenBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout childContainer, @NonNull MediumTextView done,
      @NonNull RegularTextView title) {
    this.rootView = rootView;
    this.childContainer = childContainer;
    this.done = done;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectChildrenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params because attachToRoot is false. The addView below
    // attaches the root once and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_children, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectChildrenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Checked in the order child_container, done, title, so a layout lacking both done and title
      // reports done.
      id = R.id.child_container;
      LinearLayout childContainer = ViewBindings.findChildViewById(rootView, id);
      if (childContainer == null) {
        break missingId;
      }

      id = R.id.done;
      MediumTextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.title;
      RegularTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView.
      return new DialogSelectChildrenBinding((ScrollView) rootView, childContainer, done, title);
    }
    // The message carries the package:id/name form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
