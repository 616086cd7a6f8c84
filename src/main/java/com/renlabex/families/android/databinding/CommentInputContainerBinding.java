/*
 * Gives callers typed references to the collapse image and the inputs row of
 * R.layout.comment_input_container, so they need no repeated lookups. inflate adds the layout
 * straight into the given parent and then calls bind on that parent, so the parent itself becomes
 * the binding's root. bind looks up each required child by id and either returns a new binding or
 * throws an exception that names the missing id.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.ForegroundImageView;

public final class CommentInputContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ForegroundImageView collapse;

  @NonNull
  public final LinearLayout inputs;

  private CommentInputContainerBinding(@NonNull View rootView,
      @NonNull ForegroundImageView collapse, @NonNull LinearLayout inputs) {
    this.rootView = rootView;
    this.collapse = collapse;
    this.inputs = inputs;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentInputContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is inflated into it and it then serves as the
    // root. A null parent fails here with a message naming the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.comment_input_container, parent);
    return bind(parent);
  }

  @NonNull
  public static CommentInputContainerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the id that was not found. For example, if collapse exists but inputs does not, the
    // message names inputs.
    missingId: {
      id = R.id.collapse;
      ForegroundImageView collapse = ViewBindings.findChildViewById(rootView, id);
      if (collapse == null) {
        break missingId;
      }

      id = R.id.inputs;
      LinearLayout inputs = ViewBindings.findChildViewById(rootView, id);
      if (inputs == null) {
        break missingId;
      }

      return new CommentInputContainerBinding(rootView, collapse, inputs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
