/*
 * Wraps the channel_recipients_button layout, whose FrameLayout root also serves as the
 * recipientsButton field and must contain one required label. inflate builds the view tree and
 * hands it to bind, and bind can also be given a root inflated elsewhere. bind casts the root,
 * then looks up the label, and throws NullPointerException naming the label when it is absent.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.BoldTextView;

public final class ChannelRecipientsButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout recipientsButton;

  @NonNull
  public final BoldTextView recipientsLabel;

  private ChannelRecipientsButtonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout recipientsButton, @NonNull BoldTextView recipientsLabel) {
    this.rootView = rootView;
    this.recipientsButton = recipientsButton;
    this.recipientsLabel = recipientsLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelRecipientsButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelRecipientsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the view is added by hand afterwards, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.channel_recipients_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelRecipientsButtonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      // recipientsButton and rootView end up as the same object. A root of another type fails here
      // with ClassCastException before the label lookup.
      FrameLayout recipientsButton = (FrameLayout) rootView;

      id = R.id.recipients_label;
      BoldTextView recipientsLabel = ViewBindings.findChildViewById(rootView, id);
      if (recipientsLabel == null) {
        break missingId;
      }

      return new ChannelRecipientsButtonBinding((FrameLayout) rootView, recipientsButton, recipientsLabel);
    }
    // Only reached after the break, when id is R.id.recipients_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
