/*
 * Binds the add_photo_crop_action_view layout, whose views are inflated straight into a
 * caller-supplied parent rather than under a root of their own. inflate fills the parent and binds
 * against it, so getRoot returns that parent. bind requires cancel, done, title and toolbar
 * children and throws naming the first that is missing.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.MaterialIconTextView;
import com.renlabex.families.android.view.text.MediumTextView;

public final class AddPhotoCropActionViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialIconTextView cancel;

  @NonNull
  public final MaterialIconTextView done;

  @NonNull
  public final MediumTextView title;

  @NonNull
  public final Toolbar toolbar;

  private AddPhotoCropActionViewBinding(@NonNull View rootView,
      @NonNull MaterialIconTextView cancel, @NonNull MaterialIconTextView done,
      @NonNull MediumTextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.done = done;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPhotoCropActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This class has no detached inflate: the layout's views must land in an existing container,
    // so a null parent is rejected at once.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so binding then searches parent
    // itself for the required children.
    inflater.inflate(R.layout.add_photo_crop_action_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AddPhotoCropActionViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cancel;
      MaterialIconTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.done;
      MaterialIconTextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.title;
      MediumTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any container holding the four children
      // can be bound.
      return new AddPhotoCropActionViewBinding(rootView, cancel, done, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
