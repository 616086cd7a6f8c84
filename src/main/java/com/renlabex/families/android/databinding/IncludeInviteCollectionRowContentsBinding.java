/*
 * Binds the description, icon and title of R.layout.include_invite_collection_row_contents into a
 * parent the caller supplies. inflate attaches the layout to that parent and binds the parent;
 * bind looks up the three children by id and returns them together, or throws NullPointerException
 * naming the first one not found.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.MaterialIconTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class IncludeInviteCollectionRowContentsBinding implements ViewBinding {
  /**
   * Holds the view given to bind, which after inflate is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RegularTextView description;

  @NonNull
  public final MaterialIconTextView icon;

  @NonNull
  public final RegularTextView title;

  private IncludeInviteCollectionRowContentsBinding(@NonNull View rootView,
      @NonNull RegularTextView description, @NonNull MaterialIconTextView icon,
      @NonNull RegularTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeInviteCollectionRowContentsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Needed because the layout is attached to parent and parent is what gets bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; the return value is not used.
    inflater.inflate(R.layout.include_invite_collection_row_contents, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeInviteCollectionRowContentsBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // The order description, icon, title decides the reported id; with only title missing, the
      // first two lookups pass and title is named.
      id = R.id.description;
      RegularTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      MaterialIconTextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      RegularTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new IncludeInviteCollectionRowContentsBinding(rootView, description, icon, title);
    }
    // id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
