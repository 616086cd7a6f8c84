/*
 * Binds the eccehomo_select_artwork_recycler_error layout, whose root is a NestedScrollView
 * containing a MediumTextView named action and a RegularTextView named message. Both inflate
 * overloads pass the inflated root to bind, and bind may also wrap an existing view of this
 * layout. Lookups run action then message; whichever is found missing first is reported by
 * resource name in a NullPointerException, so a returned binding has both fields non-null.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class EccehomoSelectArtworkRecyclerErrorBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MediumTextView action;

  @NonNull
  public final RegularTextView message;

  private EccehomoSelectArtworkRecyclerErrorBinding(@NonNull NestedScrollView rootView,
      @NonNull MediumTextView action, @NonNull RegularTextView message) {
    this.rootView = rootView;
    this.action = action;
    this.message = message;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EccehomoSelectArtworkRecyclerErrorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EccehomoSelectArtworkRecyclerErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only; the view is added below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.eccehomo_select_artwork_recycler_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EccehomoSelectArtworkRecyclerErrorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.action;
      MediumTextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.message;
      RegularTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView makes this cast throw ClassCastException.
      return new EccehomoSelectArtworkRecyclerErrorBinding((NestedScrollView) rootView, action,
          message);
    }
    // If only message is absent, id was last set to R.id.message, which names it here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
