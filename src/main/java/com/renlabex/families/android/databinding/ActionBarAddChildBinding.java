/*
 * A view binding for the add-child action bar. inflate() builds the layout and passes its root to
 * bind(). bind() finds the back, save, save-progress and title children by id and keeps them as
 * typed fields beside the AddChildActionView root. Callers holding a tree inflated elsewhere can
 * call bind() alone, and the same checks apply.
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
import com.renlabex.families.android.view.profile.children.AddChildActionView;
import com.renlabex.families.android.view.text.MaterialIconTextView;
import com.renlabex.families.android.view.text.MediumTextView;

public final class ActionBarAddChildBinding implements ViewBinding {
  @NonNull
  private final AddChildActionView rootView;

  @NonNull
  public final MaterialIconTextView back;

  @NonNull
  public final MediumTextView save;

  @NonNull
  public final IndeterminateProgressView saveIndeterminate;

  @NonNull
  public final MediumTextView title;

  private ActionBarAddChildBinding(@NonNull AddChildActionView rootView,
      @NonNull MaterialIconTextView back, @NonNull MediumTextView save,
      @NonNull IndeterminateProgressView saveIndeterminate, @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.save = save;
    this.saveIndeterminate = saveIndeterminate;
    this.title = title;
  }

  @Override
  @NonNull
  public AddChildActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarAddChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes have no container to be resolved against,
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarAddChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that matching LayoutParams can be built, and attaching is done
    // by hand below. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.action_bar_add_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarAddChildBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, so after a break it still names the first child
    // that was absent.
    int id;
    missingId: {
      id = R.id.back;
      MaterialIconTextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.save;
      MediumTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.save_indeterminate;
      IndeterminateProgressView saveIndeterminate = ViewBindings.findChildViewById(rootView, id);
      if (saveIndeterminate == null) {
        break missingId;
      }

      id = R.id.title;
      MediumTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This line is reached only when all four children exist. The cast requires the layout root
      // to be an AddChildActionView, and any other class throws ClassCastException.
      return new ActionBarAddChildBinding((AddChildActionView) rootView, back, save,
          saveIndeterminate, title);
    }
    // getResourceName returns the package:type/entry form. For example, a missing save view gives
    // a message ending in id/save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
