/*
 * Binds the action_bar_login layout: a LoginActionView root with back and title children. inflate
 * builds the tree, optionally adds it to a parent, then calls bind. bind looks up back and then
 * title, breaking at the first one missing so that the exception names that view's id. A returned
 * binding always holds non-null references to both children.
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
import com.renlabex.families.android.view.login.LoginActionView;
import com.renlabex.families.android.view.text.MaterialIconTextView;
import com.renlabex.families.android.view.text.MediumTextView;

public final class ActionBarLoginBinding implements ViewBinding {
  @NonNull
  private final LoginActionView rootView;

  @NonNull
  public final MaterialIconTextView back;

  @NonNull
  public final MediumTextView title;

  private ActionBarLoginBinding(@NonNull LoginActionView rootView,
      @NonNull MaterialIconTextView back, @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
  }

  @Override
  @NonNull
  public LoginActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the parent still sets up layout params. The separate addView needs parent
    // to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.action_bar_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarLoginBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a failed lookup can name it.
    int id;
    // The order of the lookups decides which id is reported. If both children are missing, only
    // back is named, because the block exits at its lookup before title is tried.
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

      // The root must be a LoginActionView or this cast throws ClassCastException; it is reached
      // only after back and title are both found.
      return new ActionBarLoginBinding((LoginActionView) rootView, back, title);
    }
    // The id of the first missing view is turned into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
