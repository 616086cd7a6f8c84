/*
 * Binds the action_bar_post_comments layout: a PostCommentsActionView root plus back, menu and
 * title children. inflate builds the tree, optionally attaches it, and calls bind. bind looks up
 * back, menu and title in turn and stops at the first that is absent, naming it in a
 * NullPointerException. A returned binding always has all three children set, and its fields are
 * final.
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
import com.renlabex.families.android.view.messages.comments.PostCommentsActionView;
import com.renlabex.families.android.view.messages.comments.PostCommentsMenuButton;
import com.renlabex.families.android.view.text.MaterialIconTextView;
import com.renlabex.families.android.view.text.MediumTextView;

public final class ActionBarPostCommentsBinding implements ViewBinding {
  @NonNull
  private final PostCommentsActionView rootView;

  @NonNull
  public final MaterialIconTextView back;

  @NonNull
  public final PostCommentsMenuButton menu;

  @NonNull
  public final MediumTextView title;

  private ActionBarPostCommentsBinding(@NonNull PostCommentsActionView rootView,
      @NonNull MaterialIconTextView back, @NonNull PostCommentsMenuButton menu,
      @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.menu = menu;
    this.title = title;
  }

  @Override
  @NonNull
  public PostCommentsActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarPostCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarPostCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The addView call below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.action_bar_post_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarPostCommentsBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a failed lookup can name it.
    int id;
    // If back is found but menu is not, id holds R.id.menu at the break, and title is never looked
    // up.
    missingId: {
      id = R.id.back;
      MaterialIconTextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.menu;
      // menu is assigned as a PostCommentsMenuButton. A view of another type under this id fails
      // at the assignment, not at the null check.
      PostCommentsMenuButton menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.title;
      MediumTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a PostCommentsActionView; any other type throws ClassCastException at
      // this cast.
      return new ActionBarPostCommentsBinding((PostCommentsActionView) rootView, back, menu, title);
    }
    // The id left in id is resolved to its resource name so the exception message names the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
