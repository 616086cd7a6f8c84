/*
 * Binds the standard_text_field layout, whose root is a StandardTextField containing a
 * TextInputLayout (layout) and a TextInputEditText (text). inflate creates the view tree and
 * defers to bind. bind looks up layout and then text, stopping at the first one that is absent.
 * The root is exposed twice, through getRoot and through the textField field, and both are the
 * same instance.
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

public final class StandardTextFieldBinding implements ViewBinding {
  @NonNull
  private final com.renlabex.families.android.ui.cell.StandardTextField rootView;

  @NonNull
  public final TextInputLayout layout;

  @NonNull
  public final TextInputEditText text;

  /**
   * Same instance as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final com.renlabex.families.android.ui.cell.StandardTextField textField;

  private StandardTextFieldBinding(
      @NonNull com.renlabex.families.android.ui.cell.StandardTextField rootView,
      @NonNull TextInputLayout layout, @NonNull TextInputEditText text,
      @NonNull com.renlabex.families.android.ui.cell.StandardTextField textField) {
    this.rootView = rootView;
    this.layout = layout;
    this.text = text;
    this.textField = textField;
  }

  @Override
  @NonNull
  public com.renlabex.families.android.ui.cell.StandardTextField getRoot() {
    return rootView;
  }

  @NonNull
  public static StandardTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params; the root is added to parent below, and only
    // when asked.
    View root = inflater.inflate(R.layout.standard_text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardTextFieldBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, layout then text. id is overwritten before each one, so if
    // both are missing the exception names layout, the first one tried.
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

      // Cast only after both children are found, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      com.renlabex.families.android.ui.cell.StandardTextField textField = (com.renlabex.families.android.ui.cell.StandardTextField) rootView;

      return new StandardTextFieldBinding((com.renlabex.families.android.ui.cell.StandardTextField) rootView, layout, text, textField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
