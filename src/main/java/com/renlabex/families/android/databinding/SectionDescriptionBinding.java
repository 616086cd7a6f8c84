/*
 * Binds the section_description layout, a SectionDescription root with one RegularTextView child
 * under R.id.title. bind fails with the missing id's name when that child is absent.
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
import com.renlabex.families.android.ui.cell.SectionDescription;
import com.renlabex.families.android.view.text.RegularTextView;

public final class SectionDescriptionBinding implements ViewBinding {
  @NonNull
  private final SectionDescription rootView;

  @NonNull
  public final RegularTextView title;

  private SectionDescriptionBinding(@NonNull SectionDescription rootView,
      @NonNull RegularTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public SectionDescription getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only feeds layout params into inflation. Attachment is done by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.section_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDescriptionBinding bind(@NonNull View rootView) {
    int id = R.id.title;
    RegularTextView title = ViewBindings.findChildViewById(rootView, id);
    // The lookup runs before the root cast, so a missing title is reported even if the root is not
    // a SectionDescription.
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root of another type fails this cast with ClassCastException.
    return new SectionDescriptionBinding((SectionDescription) rootView, title);
  }
}
