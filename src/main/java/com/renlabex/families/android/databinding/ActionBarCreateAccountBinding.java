/*
 * Wraps the action_bar_create_account layout, whose root is a CreateAccountActionView, together
 * with one required child, back. inflate creates the tree, can add it to a parent, and then calls
 * bind. bind looks back up by id and throws a NullPointerException that names the id if it is
 * absent. A binding is only built once every lookup succeeds, so its fields are never null.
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
import com.renlabex.families.android.view.onboard.create.CreateAccountActionView;
import com.renlabex.families.android.view.text.MaterialIconTextView;

public final class ActionBarCreateAccountBinding implements ViewBinding {
  @NonNull
  private final CreateAccountActionView rootView;

  @NonNull
  public final MaterialIconTextView back;

  private ActionBarCreateAccountBinding(@NonNull CreateAccountActionView rootView,
      @NonNull MaterialIconTextView back) {
    this.rootView = rootView;
    this.back = back;
  }

  @Override
  @NonNull
  public CreateAccountActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params at this point. attachToParent set to
    // true calls addView on parent, so it must not be null in that case.
    View root = inflater.inflate(R.layout.action_bar_create_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarCreateAccountBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a failed lookup can name it.
    int id;
    // A missing back breaks out of this block and skips the constructor. Control then falls
    // through to the error path below.
    missingId: {
      id = R.id.back;
      MaterialIconTextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The root must be a CreateAccountActionView; a different root type fails this cast with
      // ClassCastException.
      return new ActionBarCreateAccountBinding((CreateAccountActionView) rootView, back);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so the message names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
