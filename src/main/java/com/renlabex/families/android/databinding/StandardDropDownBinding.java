/*
 * Binds the standard_drop_down layout, whose root is a StandardDropDown containing a Material
 * TextInputLayout and a MaterialAutoCompleteTextView. bind casts the root first, then resolves
 * layout and text by id into a fixed holder. Both inflate overloads just build the tree and
 * delegate to bind.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.renlabex.families.android.R;
import com.renlabex.families.android.ui.cell.StandardDropDown;

public final class StandardDropDownBinding implements ViewBinding {
  @NonNull
  private final StandardDropDown rootView;

  /**
   * The root itself under a second name; getRoot and this field return one instance.
   */
  @NonNull
  public final StandardDropDown dropDown;

  @NonNull
  public final TextInputLayout layout;

  @NonNull
  public final MaterialAutoCompleteTextView text;

  private StandardDropDownBinding(@NonNull StandardDropDown rootView,
      @NonNull StandardDropDown dropDown, @NonNull TextInputLayout layout,
      @NonNull MaterialAutoCompleteTextView text) {
    this.rootView = rootView;
    this.dropDown = dropDown;
    this.layout = layout;
    this.text = text;
  }

  @Override
  @NonNull
  public StandardDropDown getRoot() {
    return rootView;
  }

  @NonNull
  public static StandardDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the layout root as the returned view. attachToParent then relies on
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.standard_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardDropDownBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    StandardDropDown dropDown = (StandardDropDown) rootView;

    // The dropDown cast above happens before this block, so a root of another type fails with
    // ClassCastException even if no child is missing.
    int id;
    missingId: {
      id = R.id.layout;
      TextInputLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialAutoCompleteTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new StandardDropDownBinding((StandardDropDown) rootView, dropDown, layout, text);
    }
    // With layout present but text absent, id was last set to R.id.text, so the message ends in
    // id/text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
