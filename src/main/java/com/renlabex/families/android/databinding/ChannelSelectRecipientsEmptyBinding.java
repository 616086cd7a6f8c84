/*
 * Binds the channel_select_recipients_empty layout, a LinearLayout root with one required
 * RegularTextView, title. inflate builds the tree and passes it to bind. bind looks title up, then
 * casts the root, and throws NullPointerException naming title if it is absent.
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

public final class ChannelSelectRecipientsEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTextView title;

  private ChannelSelectRecipientsEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelSelectRecipientsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelSelectRecipientsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflation and done below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.channel_select_recipients_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelSelectRecipientsEmptyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.title;
      // If rootView is not a ViewGroup, findChildViewById finds nothing, so title is reported
      // missing rather than the root type being rejected.
      RegularTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ChannelSelectRecipientsEmptyBinding((LinearLayout) rootView, title);
    }
    // The message is the fixed text followed by the full resource name for R.id.title, the only id
    // that can reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
