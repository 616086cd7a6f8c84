/*
 * Binds the eccehomo_action_view_text layout, rooted at an EcceHomoSelectTextActionView, to typed
 * fields for its destructive icon view and its title text view. The one-argument inflate forwards
 * with no parent, the three-argument form inflates and may attach, and both finish in bind, which
 * finds each child by id. A missing child turns into a NullPointerException naming that id, so
 * callers that get a binding back can use every field without null checks.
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
import com.renlabex.families.android.eccehomo.view.toolbar.EcceHomoSelectTextActionView;
import com.renlabex.families.android.view.text.MaterialIconTextView;
import com.renlabex.families.android.view.text.MediumTextView;

public final class EccehomoActionViewTextBinding implements ViewBinding {
  @NonNull
  private final EcceHomoSelectTextActionView rootView;

  @NonNull
  public final MaterialIconTextView destructive;

  @NonNull
  public final MediumTextView title;

  private EccehomoActionViewTextBinding(@NonNull EcceHomoSelectTextActionView rootView,
      @NonNull MaterialIconTextView destructive, @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.destructive = destructive;
    this.title = title;
  }

  @Override
  @NonNull
  public EcceHomoSelectTextActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static EccehomoActionViewTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EccehomoActionViewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is added by hand rather than
    // by the inflater.
    View root = inflater.inflate(R.layout.eccehomo_action_view_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EccehomoActionViewTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.destructive;
      MaterialIconTextView destructive = ViewBindings.findChildViewById(rootView, id);
      if (destructive == null) {
        break missingId;
      }

      id = R.id.title;
      MediumTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast rather than searched; a root of another type throws ClassCastException.
      return new EccehomoActionViewTextBinding((EcceHomoSelectTextActionView) rootView, destructive,
          title);
    }
    // id holds the lookup that failed; with destructive present and title absent, it is
    // R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
