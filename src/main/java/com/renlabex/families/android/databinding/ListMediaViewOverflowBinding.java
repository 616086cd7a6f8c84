/*
 * Binds a list_media_view_overflow layout, whose root is a LinearLayout, to typed references for
 * its media count text and for the root itself. Callers either call inflate, which always ends in
 * bind, or pass an already inflated view straight to bind. bind checks for the required child
 * before it builds the holder, so the fields of any instance are never null.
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
import com.renlabex.families.android.view.text.RegularTextView;

public final class ListMediaViewOverflowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTextView mediaCount;

  /**
   * Refers to the same object as rootView, because bind casts the root for both fields instead of
   * looking this one up.
   */
  @NonNull
  public final LinearLayout mediaOverflow;

  private ListMediaViewOverflowBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTextView mediaCount, @NonNull LinearLayout mediaOverflow) {
    this.rootView = rootView;
    this.mediaCount = mediaCount;
    this.mediaOverflow = mediaOverflow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMediaViewOverflowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMediaViewOverflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params from the
    // XML. Attachment, if requested, happens next, and then parent must not be null.
    View root = inflater.inflate(R.layout.list_media_view_overflow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMediaViewOverflowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.media_count;
      RegularTextView mediaCount = ViewBindings.findChildViewById(rootView, id);
      if (mediaCount == null) {
        break missingId;
      }

      LinearLayout mediaOverflow = (LinearLayout) rootView;

      return new ListMediaViewOverflowBinding((LinearLayout) rootView, mediaCount, mediaOverflow);
    }
    // Reached only when the media_count lookup returned null. getResourceName turns the id into a
    // readable name of the form package:id/media_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
