/*
 * Binds common_text_input: a FrameLayout root containing one RegularEditText with id text. Callers
 * get the editor through the text field and the frame through getRoot. bind throws a
 * NullPointerException naming the id when the editor is not under the given root.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.RegularEditText;

public final class CommonTextInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RegularEditText text;

  private CommonTextInputBinding(@NonNull FrameLayout rootView, @NonNull RegularEditText text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the FrameLayout is returned instead of parent; attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.common_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTextInputBinding bind(@NonNull View rootView) {
    // id is recorded before the lookup so the message after the block can name it.
    int id;
    missingId: {
      id = R.id.text;
      // Searches the descendants of rootView; null means no view with this id exists under the
      // root.
      RegularEditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The FrameLayout cast happens only once the editor was found, so a missing editor is
      // reported before a wrong root type.
      return new CommonTextInputBinding((FrameLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
