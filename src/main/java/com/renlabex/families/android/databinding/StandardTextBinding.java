/*
 * Binds the standard_text layout: a StandardText root holding a RegularTextView with id text. The
 * one-argument inflate delegates to the three-argument form with no parent, which inflates and
 * passes the root to bind. bind finds the text child and throws a NullPointerException naming the
 * id if it is absent.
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
import com.renlabex.families.android.ui.cell.StandardText;
import com.renlabex.families.android.view.text.RegularTextView;

public final class StandardTextBinding implements ViewBinding {
  @NonNull
  private final StandardText rootView;

  @NonNull
  public final RegularTextView text;

  private StandardTextBinding(@NonNull StandardText rootView, @NonNull RegularTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public StandardText getRoot() {
    return rootView;
  }

  @NonNull
  public static StandardTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.standard_text, parent, false);
    // The root was inflated against parent only for layout params; attaching is a separate step,
    // and true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardTextBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path. id keeps the id last tried,
    // so the message names the missing view, here the resource name of R.id.text.
    missingId: {
      id = R.id.text;
      RegularTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a root of the wrong type surfaces as
      // ClassCastException instead.
      return new StandardTextBinding((StandardText) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
