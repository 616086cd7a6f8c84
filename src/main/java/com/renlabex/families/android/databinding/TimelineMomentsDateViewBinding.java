/*
 * Inflates the timeline_moments_date_view layout straight into a caller's parent and binds its one
 * date view, using the parent itself as the root. inflate adds the views, then bind looks up date
 * and throws a NullPointerException naming the id if it is absent.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.timeline.TimelineMomentsDateView;

public final class TimelineMomentsDateViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TimelineMomentsDateView date;

  private TimelineMomentsDateViewBinding(@NonNull View rootView,
      @NonNull TimelineMomentsDateView date) {
    this.rootView = rootView;
    this.date = date;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineMomentsDateViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root makes the inflater attach the views to parent, which is why parent,
    // not a returned view, goes to bind.
    inflater.inflate(R.layout.timeline_moments_date_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TimelineMomentsDateViewBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept so it can be named in the error.
    int id;
    missingId: {
      id = R.id.date;
      TimelineMomentsDateView date = ViewBindings.findChildViewById(rootView, id);
      // A missing date jumps past the return to the error path below.
      if (date == null) {
        break missingId;
      }

      return new TimelineMomentsDateViewBinding((View) rootView, date);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
