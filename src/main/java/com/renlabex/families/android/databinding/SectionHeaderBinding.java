/*
 * Wraps the section_header layout so callers get typed access to its views. Either inflate
 * overload builds the view tree and hands the root to bind. bind finds the title child by id and
 * returns an object holding the SectionHeader root and that title, or throws an exception naming
 * the missing id.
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
import com.renlabex.families.android.ui.cell.SectionHeader;
import com.renlabex.families.android.view.text.RegularTextView;

public final class SectionHeaderBinding implements ViewBinding {
  @NonNull
  private final SectionHeader rootView;

  @NonNull
  public final RegularTextView title;

  private SectionHeaderBinding(@NonNull SectionHeader rootView, @NonNull RegularTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public SectionHeader getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can use the parent's layout
    // params for the root, while attaching is left to the step below.
    View root = inflater.inflate(R.layout.section_header, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.title;
      RegularTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a SectionHeader; any other root type throws
      // ClassCastException here.
      return new SectionHeaderBinding((SectionHeader) rootView, title);
    }
    // Turns the numeric id left by the break into its resource name, so the exception message
    // names the view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
