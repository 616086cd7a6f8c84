/*
 * Binds the standard_empty_view layout: a StandardEmptyView root holding a MediumTextView action,
 * an ImageView, a RegularTextView subtitle and a BoldTextView title. bind checks the children one
 * at a time and casts the root into the empty field partway through. Only when every lookup
 * succeeds does it build a holder whose fields are fixed. The inflate overloads create the tree
 * detached and hand it to bind.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.ui.state.StandardEmptyView;
import com.renlabex.families.android.view.text.BoldTextView;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class StandardEmptyViewBinding implements ViewBinding {
  @NonNull
  private final StandardEmptyView rootView;

  @NonNull
  public final MediumTextView action;

  /**
   * The root itself, not a child; getRoot returns this same instance.
   */
  @NonNull
  public final StandardEmptyView empty;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RegularTextView subtitle;

  @NonNull
  public final BoldTextView title;

  private StandardEmptyViewBinding(@NonNull StandardEmptyView rootView,
      @NonNull MediumTextView action, @NonNull StandardEmptyView empty, @NonNull ImageView image,
      @NonNull RegularTextView subtitle, @NonNull BoldTextView title) {
    this.rootView = rootView;
    this.action = action;
    this.empty = empty;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public StandardEmptyView getRoot() {
    return rootView;
  }

  @NonNull
  public static StandardEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.standard_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardEmptyViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.action;
      MediumTextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      // The cast comes after the action lookup, so a missing action is reported before a root of
      // the wrong type raises ClassCastException. From this point on, a wrong root fails here
      // rather than at a later missing child.
      StandardEmptyView empty = (StandardEmptyView) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtitle;
      RegularTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      BoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new StandardEmptyViewBinding((StandardEmptyView) rootView, action, empty, image,
          subtitle, title);
    }
    // For a tree lacking only title, id equals R.id.title at the break, and the message is Missing
    // required view with ID: followed by a name ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
