/*
 * Binds a layout whose root is a GreedyLinearLayout holding a description, an image and a title.
 * inflate inflates that layout and hands it to bind, while bind can also wrap a view that is
 * already inflated. bind checks the three children in a fixed order and returns a binding only
 * when all exist; otherwise it throws with the resource name of the first one missing.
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
import com.renlabex.families.android.view.GreedyLinearLayout;
import com.renlabex.families.android.view.text.BoldTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class TimelineFullEmptyBinding implements ViewBinding {
  @NonNull
  private final GreedyLinearLayout rootView;

  @NonNull
  public final RegularTextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final BoldTextView title;

  private TimelineFullEmptyBinding(@NonNull GreedyLinearLayout rootView,
      @NonNull RegularTextView description, @NonNull ImageView image, @NonNull BoldTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public GreedyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineFullEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineFullEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false applies its layout parameters without attaching;
    // a true attachToParent then calls addView and so requires a non-null parent.
    View root = inflater.inflate(R.layout.timeline_full_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineFullEmptyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path with id
    // still set to the id that was not found.
    missingId: {
      id = R.id.description;
      RegularTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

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

      // Only reached when description, image and title were all found; the root must also be a
      // GreedyLinearLayout or the cast throws.
      return new TimelineFullEmptyBinding((GreedyLinearLayout) rootView, description, image, title);
    }
    // For a missing description view, R.id.description is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
