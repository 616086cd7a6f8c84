/*
 * Binds R.layout.invite_contacts_list_empty, whose only view is a RegularTextView used as both
 * root and title; bind does no lookup, only rejects a null root and casts.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.RegularTextView;

public final class InviteContactsListEmptyBinding implements ViewBinding {
  @NonNull
  private final RegularTextView rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final RegularTextView title;

  private InviteContactsListEmptyBinding(@NonNull RegularTextView rootView,
      @NonNull RegularTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public RegularTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteContactsListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteContactsListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the text view itself comes back and is bound.
    View root = inflater.inflate(R.layout.invite_contacts_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteContactsListEmptyBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would reach the constructor
    // unnoticed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails here with ClassCastException.
    RegularTextView title = (RegularTextView) rootView;

    return new InviteContactsListEmptyBinding((RegularTextView) rootView, title);
  }
}
