/*
 * Binds the comment input attachment layout, whose root is a CommentInputAttachmentView holding
 * three AppCompatImageViews: image, previewType and remove. inflate parses the layout and hands
 * the root to bind, which casts the root and then resolves the three images by id, stopping at the
 * first missing one. The root is exposed both through getRoot and as the attachment field.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.comment.CommentInputAttachmentView;

public final class CommentInputAttachmentBinding implements ViewBinding {
  @NonNull
  private final CommentInputAttachmentView rootView;

  /**
   * The same object as rootView, set by casting the root.
   */
  @NonNull
  public final CommentInputAttachmentView attachment;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView previewType;

  @NonNull
  public final AppCompatImageView remove;

  private CommentInputAttachmentBinding(@NonNull CommentInputAttachmentView rootView,
      @NonNull CommentInputAttachmentView attachment, @NonNull AppCompatImageView image,
      @NonNull AppCompatImageView previewType, @NonNull AppCompatImageView remove) {
    this.rootView = rootView;
    this.attachment = attachment;
    this.image = image;
    this.previewType = previewType;
    this.remove = remove;
  }

  @Override
  @NonNull
  public CommentInputAttachmentView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentInputAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentInputAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comment_input_attachment, parent, false);
    if (attachToParent) {
      // Only valid when parent is non-null; the view is added after inflation so that the returned
      // value is this layout's root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentInputAttachmentBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // The cast comes first, before id is set, so a root of another type throws
      // ClassCastException. The root is not looked up because the helper searches only
      // descendants.
      CommentInputAttachmentView attachment = (CommentInputAttachmentView) rootView;

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.preview_type;
      AppCompatImageView previewType = ViewBindings.findChildViewById(rootView, id);
      if (previewType == null) {
        break missingId;
      }

      // With image and previewType present but remove absent, id stays R.id.remove and the message
      // ends in id/remove.
      id = R.id.remove;
      AppCompatImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      return new CommentInputAttachmentBinding((CommentInputAttachmentView) rootView, attachment,
          image, previewType, remove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
