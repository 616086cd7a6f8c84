/*
 * Binds an error layout whose root is a TimelineErrorView. The layout holds action, description,
 * image and title children. The root also serves as the public error field, so error and getRoot()
 * are the same object. Both inflate overloads inflate the layout and pass it to bind. bind
 * collects the children in order and throws an exception naming the first id it cannot resolve.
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
import com.renlabex.families.android.view.text.BoldTextView;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextView;
import com.renlabex.families.android.view.timeline.TimelineErrorView;

public final class TimelineErrorBinding implements ViewBinding {
  @NonNull
  private final TimelineErrorView rootView;

  @NonNull
  public final MediumTextView action;

  @NonNull
  public final RegularTextView description;

  @NonNull
  public final TimelineErrorView error;

  @NonNull
  public final ImageView image;

  @NonNull
  public final BoldTextView title;

  private TimelineErrorBinding(@NonNull TimelineErrorView rootView,
      @NonNull MediumTextView action, @NonNull RegularTextView description,
      @NonNull TimelineErrorView error, @NonNull ImageView image, @NonNull BoldTextView title) {
    this.rootView = rootView;
    this.action = action;
    this.description = description;
    this.error = error;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public TimelineErrorView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; the view joins it only through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.timeline_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineErrorBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so the failure path below can name the view that was not
    // found.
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

      // The error field is the root itself rather than a child lookup. This cast comes after the
      // action and description lookups, so a missing action or description is reported before a
      // wrong root type could fail here with ClassCastException.
      TimelineErrorView error = (TimelineErrorView) rootView;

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

      return new TimelineErrorBinding((TimelineErrorView) rootView, action, description, error,
          image, title);
    }
    // Example: if action and description exist but image does not, id holds R.id.image, and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
