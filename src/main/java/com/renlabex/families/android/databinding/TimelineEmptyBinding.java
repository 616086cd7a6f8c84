/*
 * Binds a layout whose root is a LinearLayout holding an image, a message and a title. The root is
 * exposed twice, as getRoot() and as the public content field, and both refer to the same object.
 * Views come either from inflate, which inflates the layout and then calls bind, or from bind on
 * an existing view. bind requires all three children and throws an exception naming the first one
 * it cannot find.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.media.RatioImageView;
import com.renlabex.families.android.view.text.BoldTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class TimelineEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RatioImageView image;

  @NonNull
  public final RegularTextView message;

  @NonNull
  public final BoldTextView title;

  private TimelineEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull RatioImageView image, @NonNull RegularTextView message,
      @NonNull BoldTextView title) {
    this.rootView = rootView;
    this.content = content;
    this.image = image;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater only borrows the parent for layout parameters;
    // attaching is done separately when attachToParent is true.
    View root = inflater.inflate(R.layout.timeline_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineEmptyBinding bind(@NonNull View rootView) {
    // The root view is itself the content view, so this cast runs before any lookup. A root that
    // is not a LinearLayout fails with ClassCastException before any missing child is reported.
    LinearLayout content = (LinearLayout) rootView;
    int id;
    // Each lookup stores its id first, so a null result leaves id pointing at the view that was
    // not found when control leaves the block.
    missingId: {
      id = R.id.image;
      RatioImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      RegularTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      BoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TimelineEmptyBinding((LinearLayout) rootView, content, image, message, title);
    }
    // Example: with image and message present but title absent, id is R.id.title, and the
    // exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
