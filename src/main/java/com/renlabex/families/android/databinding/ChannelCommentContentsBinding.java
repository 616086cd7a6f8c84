/*
 * Keeps direct references to the nine child views of the channel comment contents layout, so
 * callers do not repeat id lookups. Unlike the other bindings here, its only inflate overload puts
 * the layout straight into a required parent and then binds that parent, so getRoot returns the
 * caller's parent rather than a view created by the layout. bind looks up each child in a fixed
 * order. It either returns a complete binding or throws, naming the first id it could not find.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.messages.CommentMediaPreview;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class ChannelCommentContentsBinding implements ViewBinding {
  /**
   * Holds whatever view was given to bind; after inflate this is the caller's parent, which is why
   * it is typed as a plain View and never cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout audioView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RegularTextView date;

  @NonNull
  public final LinearLayout error;

  @NonNull
  public final CommentMediaPreview media;

  @NonNull
  public final RegularTextView message;

  @NonNull
  public final LinearLayout textContentContainer;

  @NonNull
  public final MediumTextView title;

  private ChannelCommentContentsBinding(@NonNull View rootView, @NonNull LinearLayout audioView,
      @NonNull ImageView avatar, @NonNull LinearLayout content, @NonNull RegularTextView date,
      @NonNull LinearLayout error, @NonNull CommentMediaPreview media,
      @NonNull RegularTextView message, @NonNull LinearLayout textContentContainer,
      @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.audioView = audioView;
    this.avatar = avatar;
    this.content = content;
    this.date = date;
    this.error = error;
    this.media = media;
    this.message = message;
    this.textContentContainer = textContentContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelCommentContentsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, because the layout has to be attached somewhere and
    // the parent is then used as the root for every lookup.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so parent's descendants now
    // include the ids that bind searches for.
    inflater.inflate(R.layout.channel_comment_contents, parent);
    return bind(parent);
  }

  @NonNull
  public static ChannelCommentContentsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    // Each lookup is checked before the next one runs, and none of the nine fields may be null, so
    // a partly filled binding is never built.
    missingId: {
      id = R.id.audio_view;
      LinearLayout audioView = ViewBindings.findChildViewById(rootView, id);
      if (audioView == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.date;
      RegularTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.error;
      LinearLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.media;
      CommentMediaPreview media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = R.id.message;
      RegularTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.text_content_container;
      LinearLayout textContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContentContainer == null) {
        break missingId;
      }

      id = R.id.title;
      MediumTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; rootView is stored as given, with no cast.
      return new ChannelCommentContentsBinding(rootView, audioView, avatar, content, date, error,
          media, message, textContentContainer, title);
    }
    // getResourceName turns the numeric id into its readable resource name, in the
    // package:type/entry form, so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
