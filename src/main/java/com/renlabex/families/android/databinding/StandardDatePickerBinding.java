/*
 * Binds the standard_date_picker layout, whose root is a StandardDatePicker containing a Material
 * TextInputLayout and a TextInputEditText. bind first casts the root, then looks up layout and
 * text by id and stores all three in a fixed holder. The inflate overloads only create the tree
 * and delegate to bind.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renlabex.families.android.R;
import com.renlabex.families.android.ui.cell.StandardDatePicker;

public final class StandardDatePickerBinding implements ViewBinding {
  @NonNull
  private final StandardDatePicker rootView;

  /**
   * Same object as rootView, cast before any child lookup.
   */
  @NonNull
  public final StandardDatePicker datePicker;

  @NonNull
  public final TextInputLayout layout;

  @NonNull
  public final TextInputEditText text;

  private StandardDatePickerBinding(@NonNull StandardDatePicker rootView,
      @NonNull StandardDatePicker datePicker, @NonNull TextInputLayout layout,
      @NonNull TextInputEditText text) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.layout = layout;
    this.text = text;
  }

  @Override
  @NonNull
  public StandardDatePicker getRoot() {
    return rootView;
  }

  @NonNull
  public static StandardDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so that bind receives the layout root, not the
    // parent.
    View root = inflater.inflate(R.layout.standard_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardDatePickerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    StandardDatePicker datePicker = (StandardDatePicker) rootView;

    // Because datePicker is cast outside the block, a root of the wrong type throws
    // ClassCastException even when the children are also missing.
    int id;
    missingId: {
      id = R.id.layout;
      TextInputLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.text;
      TextInputEditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new StandardDatePickerBinding((StandardDatePicker) rootView, datePicker, layout, text);
    }
    // If text is the only missing view, id was overwritten with R.id.text before the break, so the
    // message names text, not layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
