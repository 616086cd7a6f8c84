/*
 * Binds the compose recipients layout, whose root is a FrameLayout, to its prefix text, recipients
 * view, select recipients row and tag-editing field. inflate creates the root without attaching
 * it, adds it to a parent only when asked, and passes it to bind. bind resolves the four ids in a
 * fixed order and either returns a binding with every field set or throws, naming the first id not
 * found.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.messages.compose.ChannelComposeRecipientsView;
import com.renlabex.families.android.view.text.RegularTextView;
import com.renlabex.families.android.view.text.TagsEditText;

public final class ChannelComposeRecipientsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RegularTextView prefix;

  @NonNull
  public final ChannelComposeRecipientsView recipients;

  @NonNull
  public final LinearLayout selectRecipients;

  @NonNull
  public final TagsEditText tagsEditText;

  private ChannelComposeRecipientsBinding(@NonNull FrameLayout rootView,
      @NonNull RegularTextView prefix, @NonNull ChannelComposeRecipientsView recipients,
      @NonNull LinearLayout selectRecipients, @NonNull TagsEditText tagsEditText) {
    this.rootView = rootView;
    this.prefix = prefix;
    this.recipients = recipients;
    this.selectRecipients = selectRecipients;
    this.tagsEditText = tagsEditText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelComposeRecipientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelComposeRecipientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only lends layout params; attaching is decided by
    // attachToParent below.
    View root = inflater.inflate(R.layout.channel_compose_recipients, parent, false);
    // Needs a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelComposeRecipientsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    // Lookup order is prefix, recipients, select_recipients, tags_edit_text; when more than one is
    // absent, only the earliest in this order is reported.
    missingId: {
      id = R.id.prefix;
      RegularTextView prefix = ViewBindings.findChildViewById(rootView, id);
      if (prefix == null) {
        break missingId;
      }

      id = R.id.recipients;
      // The found view is assigned to the declared type without a check, so a view of another
      // class under this id fails with ClassCastException rather than going to the missing-id
      // path.
      ChannelComposeRecipientsView recipients = ViewBindings.findChildViewById(rootView, id);
      if (recipients == null) {
        break missingId;
      }

      id = R.id.select_recipients;
      LinearLayout selectRecipients = ViewBindings.findChildViewById(rootView, id);
      if (selectRecipients == null) {
        break missingId;
      }

      id = R.id.tags_edit_text;
      TagsEditText tagsEditText = ViewBindings.findChildViewById(rootView, id);
      if (tagsEditText == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, after all four children are found.
      return new ChannelComposeRecipientsBinding((FrameLayout) rootView, prefix, recipients,
          selectRecipients, tagsEditText);
    }
    // Converts the numeric id to its resource name so the message identifies the layout entry, not
    // just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
