/*
 * Binds a grid item layout whose root FrameLayout doubles as the button and contains an
 * EcceHomoFontSelectPreviewTextView with id text. inflate loads the layout and passes it to bind.
 * bind casts the root, looks up the text child, and throws if it is missing.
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
import com.renlabex.families.android.eccehomo.view.text.EcceHomoFontSelectPreviewTextView;

public final class EcceHomoSelectTextGridItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout button;

  @NonNull
  public final EcceHomoFontSelectPreviewTextView text;

  private EcceHomoSelectTextGridItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout button, @NonNull EcceHomoFontSelectPreviewTextView text) {
    this.rootView = rootView;
    this.button = button;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EcceHomoSelectTextGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EcceHomoSelectTextGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false. The addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ecce_homo_select_text_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcceHomoSelectTextGridItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The cast runs before the id lookup. A root that is not a FrameLayout therefore throws
      // ClassCastException before the missing-view check can report anything.
      FrameLayout button = (FrameLayout) rootView;
      id = R.id.text;
      EcceHomoFontSelectPreviewTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new EcceHomoSelectTextGridItemBinding((FrameLayout) rootView, button, text);
    }
    // Only text is looked up, so a failure always names that id in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
