/*
 * Gives typed access to the five views of the comment text input: attachments container, scrolling
 * content container, placeholder, send button and edit text. inflate puts the layout directly into
 * the supplied parent and binds that parent as the root, so these ids must be found under the
 * parent. bind resolves the ids in a fixed order and stops at the first one that is absent,
 * throwing an exception that names its resource.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.ForegroundImageView;
import com.renlabex.families.android.view.comment.CommentInputAttachmentsContainerView;
import com.renlabex.families.android.view.text.RegularEditText;
import com.renlabex.families.android.view.text.RegularTextView;

public final class CommentInputTextContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CommentInputAttachmentsContainerView attachmentsContainer;

  @NonNull
  public final ScrollView contentContainer;

  @NonNull
  public final RegularTextView placeholder;

  @NonNull
  public final ForegroundImageView send;

  @NonNull
  public final RegularEditText text;

  private CommentInputTextContainerBinding(@NonNull View rootView,
      @NonNull CommentInputAttachmentsContainerView attachmentsContainer,
      @NonNull ScrollView contentContainer, @NonNull RegularTextView placeholder,
      @NonNull ForegroundImageView send, @NonNull RegularEditText text) {
    this.rootView = rootView;
    this.attachmentsContainer = attachmentsContainer;
    this.contentContainer = contentContainer;
    this.placeholder = placeholder;
    this.send = send;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentInputTextContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent there is nowhere to inflate into and nothing to bind. The check fails early
    // with the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so no addView call is needed. The
    // returned view is ignored in favour of parent.
    inflater.inflate(R.layout.comment_input_text_container, parent);
    return bind(parent);
  }

  @NonNull
  public static CommentInputTextContainerBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so that, after a break, it names the lookup that
    // failed. For example, if attachments_container and content_container are found but
    // placeholder is not, the message reports placeholder, and send and text are never searched.
    int id;
    missingId: {
      id = R.id.attachments_container;
      CommentInputAttachmentsContainerView attachmentsContainer = ViewBindings
          .findChildViewById(rootView, id);
      if (attachmentsContainer == null) {
        break missingId;
      }

      id = R.id.content_container;
      ScrollView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.placeholder;
      RegularTextView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.send;
      ForegroundImageView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.text;
      RegularEditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new CommentInputTextContainerBinding(rootView, attachmentsContainer, contentContainer,
          placeholder, send, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
