/*
 * Binds the eccehomo_overlay_text layout, rooted at an EcceHomoSelectTextOverlayView, to its
 * single required child, an EcceHomoSelectTextRecyclerView found by the select_text id. Both
 * inflate overloads end in bind, which either returns a binding with that child set or throws a
 * NullPointerException naming the id.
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
import com.renlabex.families.android.eccehomo.view.overlay.EcceHomoSelectTextOverlayView;
import com.renlabex.families.android.eccehomo.view.text.EcceHomoSelectTextRecyclerView;

public final class EccehomoOverlayTextBinding implements ViewBinding {
  @NonNull
  private final EcceHomoSelectTextOverlayView rootView;

  @NonNull
  public final EcceHomoSelectTextRecyclerView selectText;

  private EccehomoOverlayTextBinding(@NonNull EcceHomoSelectTextOverlayView rootView,
      @NonNull EcceHomoSelectTextRecyclerView selectText) {
    this.rootView = rootView;
    this.selectText = selectText;
  }

  @Override
  @NonNull
  public EcceHomoSelectTextOverlayView getRoot() {
    return rootView;
  }

  @NonNull
  public static EccehomoOverlayTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EccehomoOverlayTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; addView below attaches the view when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.eccehomo_overlay_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EccehomoOverlayTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.select_text;
      EcceHomoSelectTextRecyclerView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an EcceHomoSelectTextOverlayView.
      return new EccehomoOverlayTextBinding((EcceHomoSelectTextOverlayView) rootView, selectText);
    }
    // With one lookup, id can only be R.id.select_text when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
