/*
 * Wraps the inflated fragment_channel_select_recipients layout and exposes its recipient list and
 * tag input as typed fields. Callers either call inflate, which inflates the layout and passes the
 * new root to bind, or call bind directly on a view inflated elsewhere. bind looks up both
 * children by id and fails with a NullPointerException naming the first one missing. The root must
 * be a LinearLayout, since bind casts it without checking.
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
import com.renlabex.families.android.view.messages.select.ChannelSelectRecipientsRecyclerView;
import com.renlabex.families.android.view.messages.select.ChannelSelectRecipientsTagEditText;

public final class FragmentChannelSelectRecipientsBinding implements ViewBinding {
  /**
   * The LinearLayout that getRoot returns; both public fields hold views found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChannelSelectRecipientsRecyclerView recyclerView;

  @NonNull
  public final ChannelSelectRecipientsTagEditText tagEditText;

  private FragmentChannelSelectRecipientsBinding(@NonNull LinearLayout rootView,
      @NonNull ChannelSelectRecipientsRecyclerView recyclerView,
      @NonNull ChannelSelectRecipientsTagEditText tagEditText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tagEditText = tagEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelSelectRecipientsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container; callers that
    // need them use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelSelectRecipientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done separately below
    // so that inflate returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_channel_select_recipients, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelSelectRecipientsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and lands on the error path with id still set to
    // the lookup that failed; e.g. if recycler_view is found but tag_edit_text is not, the message
    // names tag_edit_text.
    missingId: {
      id = R.id.recycler_view;
      ChannelSelectRecipientsRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tag_edit_text;
      ChannelSelectRecipientsTagEditText tagEditText = ViewBindings.findChildViewById(rootView, id);
      if (tagEditText == null) {
        break missingId;
      }

      return new FragmentChannelSelectRecipientsBinding((LinearLayout) rootView, recyclerView,
          tagEditText);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message identifies
    // the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
