/*
 * Binds the error state layout, whose CommonErrorView root contains an action MediumTextView, a
 * description RegularTextView, an ImageView and a BoldTextView title. Callers get the view through
 * inflate, with or without a parent. bind resolves the four children by id in the order action,
 * description, image, title, stopping at the first missing one. The root is also published as the
 * error field so it can be handled as a CommonErrorView.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.state.CommonErrorView;
import com.renlabex.families.android.view.text.BoldTextView;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class CommonErrorBinding implements ViewBinding {
  @NonNull
  private final CommonErrorView rootView;

  @NonNull
  public final MediumTextView action;

  @NonNull
  public final RegularTextView description;

  @NonNull
  public final CommonErrorView error;

  @NonNull
  public final ImageView image;

  @NonNull
  public final BoldTextView title;

  private CommonErrorBinding(@NonNull CommonErrorView rootView, @NonNull MediumTextView action,
      @NonNull RegularTextView description, @NonNull CommonErrorView error,
      @NonNull ImageView image, @NonNull BoldTextView title) {
    this.rootView = rootView;
    this.action = action;
    this.description = description;
    this.error = error;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public CommonErrorView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent.
    // attachToParent then decides whether addView adds it.
    View root = inflater.inflate(R.layout.common_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonErrorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in the id variable. After a break, that id is the one the
    // error message reports.
    missingId: {
      id = R.id.action;
      MediumTextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.description;
      RegularTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // error is the root cast, not a lookup, and id is not changed here. A missing image
      // afterwards is therefore still reported as image.
      CommonErrorView error = (CommonErrorView) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      BoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only once action, description, image and title have all been found.
      return new CommonErrorBinding((CommonErrorView) rootView, action, description, error, image,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
