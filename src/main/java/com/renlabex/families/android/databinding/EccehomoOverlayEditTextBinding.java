/*
 * Binds the eccehomo_overlay_edit_text layout, rooted at an EcceHomoEditTextOverlayView, to three
 * children: a plain View named editTextScrim, an EcceHomoEditTextImageView and an
 * EcceHomoEditTextEditText. Both inflate forms end in bind, and bind can also wrap a view that
 * already holds the layout. Each child is required; the first one bind cannot find stops it with a
 * NullPointerException carrying that id's resource name.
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
import com.renlabex.families.android.eccehomo.view.overlay.EcceHomoEditTextOverlayView;
import com.renlabex.families.android.eccehomo.view.text.EcceHomoEditTextEditText;
import com.renlabex.families.android.eccehomo.view.text.EcceHomoEditTextImageView;

public final class EccehomoOverlayEditTextBinding implements ViewBinding {
  @NonNull
  private final EcceHomoEditTextOverlayView rootView;

  @NonNull
  public final View editTextScrim;

  @NonNull
  public final EcceHomoEditTextImageView imageView;

  @NonNull
  public final EcceHomoEditTextEditText text;

  private EccehomoOverlayEditTextBinding(@NonNull EcceHomoEditTextOverlayView rootView,
      @NonNull View editTextScrim, @NonNull EcceHomoEditTextImageView imageView,
      @NonNull EcceHomoEditTextEditText text) {
    this.rootView = rootView;
    this.editTextScrim = editTextScrim;
    this.imageView = imageView;
    this.text = text;
  }

  @Override
  @NonNull
  public EcceHomoEditTextOverlayView getRoot() {
    return rootView;
  }

  @NonNull
  public static EccehomoOverlayEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EccehomoOverlayEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater read layout parameters from it
    // without adding the view; adding happens in the next step only if asked, and then parent must
    // not be null.
    View root = inflater.inflate(R.layout.eccehomo_overlay_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EccehomoOverlayEditTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.edit_text_scrim;
      // Only a View is needed for the scrim, so any view type carrying the edit_text_scrim id
      // satisfies this lookup.
      View editTextScrim = ViewBindings.findChildViewById(rootView, id);
      if (editTextScrim == null) {
        break missingId;
      }

      id = R.id.image_view;
      EcceHomoEditTextImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text;
      EcceHomoEditTextEditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's root is a different view
      // type.
      return new EccehomoOverlayEditTextBinding((EcceHomoEditTextOverlayView) rootView,
          editTextScrim, imageView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With the scrim and image view present but no text view, the message names the text id, the
    // last one assigned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
