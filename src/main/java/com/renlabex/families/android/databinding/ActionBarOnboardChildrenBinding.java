/*
 * Binds the action_bar_onboard_children layout: a ChildrenActionView root with next,
 * next_indeterminate and title children. Unlike most sibling bindings, it has no back child.
 * inflate creates the tree, optionally adds it to a parent, and then passes it to bind. bind
 * checks the three ids in order and throws at the first missing one; otherwise it builds a binding
 * whose final fields are all non-null.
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
import com.renlabex.families.android.view.IndeterminateProgressView;
import com.renlabex.families.android.view.onboard.children.ChildrenActionView;
import com.renlabex.families.android.view.text.MediumTextView;

public final class ActionBarOnboardChildrenBinding implements ViewBinding {
  @NonNull
  private final ChildrenActionView rootView;

  @NonNull
  public final MediumTextView next;

  @NonNull
  public final IndeterminateProgressView nextIndeterminate;

  @NonNull
  public final MediumTextView title;

  private ActionBarOnboardChildrenBinding(@NonNull ChildrenActionView rootView,
      @NonNull MediumTextView next, @NonNull IndeterminateProgressView nextIndeterminate,
      @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.next = next;
    this.nextIndeterminate = nextIndeterminate;
    this.title = title;
  }

  @Override
  @NonNull
  public ChildrenActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarOnboardChildrenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarOnboardChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params without adding
    // it. A true attachToParent relies on parent being non-null for the addView call.
    View root = inflater.inflate(R.layout.action_bar_onboard_children, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarOnboardChildrenBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a failed lookup can name it.
    int id;
    // The lookups run in the order next, next_indeterminate, title. For example, if only title is
    // missing, the first two lookups pass and id ends at R.id.title when the block is left.
    missingId: {
      id = R.id.next;
      MediumTextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.next_indeterminate;
      // The view found under next_indeterminate is assigned as an IndeterminateProgressView. A
      // view of another type with this id fails at this assignment rather than at the null check.
      IndeterminateProgressView nextIndeterminate = ViewBindings.findChildViewById(rootView, id);
      if (nextIndeterminate == null) {
        break missingId;
      }

      id = R.id.title;
      MediumTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast to ChildrenActionView throws ClassCastException for any other root type.
      return new ActionBarOnboardChildrenBinding((ChildrenActionView) rootView, next,
          nextIndeterminate, title);
    }
    // Runs only after a break. It reports the resource name of whichever id was being searched for
    // when a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
