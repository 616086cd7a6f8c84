/*
 * Binds the post_contents layout, whose views are inflated into a container the caller supplies
 * rather than under a root of their own. inflate adds them to parent and then binds parent itself,
 * so the binding root is whatever container the caller gave, typed only as View. bind looks up
 * each of the eighteen required children in a fixed order and throws with the resource name of the
 * first one absent. Instances come only from the private constructor, reached through bind.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.internal.ForegroundLinearLayout;
import com.renlabex.families.android.R;
import com.renlabex.families.android.view.ListMediaView;
import com.renlabex.families.android.view.messages.CommentView;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PostContentsBinding implements ViewBinding {
  /**
   * Typed as View: it is whatever parent inflate received or whatever view bind was given, and it
   * is never cast.
   */
  @NonNull
  private final View rootView;

  /**
   * Refers to the stub itself. ViewStub.inflate() removes the stub from the hierarchy and returns
   * the new view, so after that call this field no longer points at a view in the tree.
   */
  @NonNull
  public final ViewStub announcement;

  @NonNull
  public final RegularTextView attachmentsCount;

  @NonNull
  public final ImageView attachmentsIcon;

  @NonNull
  public final MediumTextView author;

  @NonNull
  public final LinearLayout authorContainer;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final LinearLayout chromeContainer;

  @NonNull
  public final CommentView comment0;

  @NonNull
  public final CommentView comment1;

  @NonNull
  public final ForegroundLinearLayout commentContainer;

  @NonNull
  public final RegularTextView commentsCount;

  @NonNull
  public final RegularTextView date;

  @NonNull
  public final LinearLayout documents;

  @NonNull
  public final ListMediaView media;

  @NonNull
  public final RegularTextView message;

  @NonNull
  public final ForegroundLinearLayout postContent;

  @NonNull
  public final ForegroundLinearLayout postError;

  @NonNull
  public final FrameLayout respond;

  private PostContentsBinding(@NonNull View rootView, @NonNull ViewStub announcement,
      @NonNull RegularTextView attachmentsCount, @NonNull ImageView attachmentsIcon,
      @NonNull MediumTextView author, @NonNull LinearLayout authorContainer,
      @NonNull CircleImageView avatar, @NonNull LinearLayout chromeContainer,
      @NonNull CommentView comment0, @NonNull CommentView comment1,
      @NonNull ForegroundLinearLayout commentContainer, @NonNull RegularTextView commentsCount,
      @NonNull RegularTextView date, @NonNull LinearLayout documents, @NonNull ListMediaView media,
      @NonNull RegularTextView message, @NonNull ForegroundLinearLayout postContent,
      @NonNull ForegroundLinearLayout postError, @NonNull FrameLayout respond) {
    this.rootView = rootView;
    this.announcement = announcement;
    this.attachmentsCount = attachmentsCount;
    this.attachmentsIcon = attachmentsIcon;
    this.author = author;
    this.authorContainer = authorContainer;
    this.avatar = avatar;
    this.chromeContainer = chromeContainer;
    this.comment0 = comment0;
    this.comment1 = comment1;
    this.commentContainer = commentContainer;
    this.commentsCount = commentsCount;
    this.date = date;
    this.documents = documents;
    this.media = media;
    this.message = message;
    this.postContent = postContent;
    this.postError = postError;
    this.respond = respond;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, there is no parent-less overload and no attach flag; the inflated
   * views always end up inside parent.
   */
  @NonNull
  public static PostContentsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, so a null parent fails with the message "parent" before any inflation
    // happens, despite the NonNull annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, since attachToRoot defaults to true
    // when a parent is given, and it returns parent rather than a view of the layout's own.
    inflater.inflate(R.layout.post_contents, parent);
    // Binding parent, not a freshly inflated root, is what makes getRoot() return the caller's
    // container. The lookups below then run across all of parent's children, including ones it
    // held before this call.
    return bind(parent);
  }

  @NonNull
  public static PostContentsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the first missing ID in this order.
    // If media and respond were both absent, media is the one named.
    missingId: {
      id = R.id.announcement;
      // ViewBindings.findChildViewById searches beneath rootView, so the container itself is never
      // matched, and every one of these views must be a descendant.
      ViewStub announcement = ViewBindings.findChildViewById(rootView, id);
      if (announcement == null) {
        break missingId;
      }

      id = R.id.attachments_count;
      RegularTextView attachmentsCount = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsCount == null) {
        break missingId;
      }

      id = R.id.attachments_icon;
      ImageView attachmentsIcon = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsIcon == null) {
        break missingId;
      }

      id = R.id.author;
      MediumTextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.author_container;
      LinearLayout authorContainer = ViewBindings.findChildViewById(rootView, id);
      if (authorContainer == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.chrome_container;
      LinearLayout chromeContainer = ViewBindings.findChildViewById(rootView, id);
      if (chromeContainer == null) {
        break missingId;
      }

      id = R.id.comment_0;
      CommentView comment0 = ViewBindings.findChildViewById(rootView, id);
      if (comment0 == null) {
        break missingId;
      }

      id = R.id.comment_1;
      CommentView comment1 = ViewBindings.findChildViewById(rootView, id);
      if (comment1 == null) {
        break missingId;
      }

      id = R.id.comment_container;
      ForegroundLinearLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.comments_count;
      RegularTextView commentsCount = ViewBindings.findChildViewById(rootView, id);
      if (commentsCount == null) {
        break missingId;
      }

      id = R.id.date;
      RegularTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.documents;
      LinearLayout documents = ViewBindings.findChildViewById(rootView, id);
      if (documents == null) {
        break missingId;
      }

      id = R.id.media;
      ListMediaView media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = R.id.message;
      RegularTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.post_content;
      ForegroundLinearLayout postContent = ViewBindings.findChildViewById(rootView, id);
      if (postContent == null) {
        break missingId;
      }

      id = R.id.post_error;
      ForegroundLinearLayout postError = ViewBindings.findChildViewById(rootView, id);
      if (postError == null) {
        break missingId;
      }

      id = R.id.respond;
      FrameLayout respond = ViewBindings.findChildViewById(rootView, id);
      if (respond == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any view type is accepted as the root as long as all
      // eighteen children are found under it.
      return new PostContentsBinding(rootView, announcement, attachmentsCount, attachmentsIcon,
          author, authorContainer, avatar, chromeContainer, comment0, comment1, commentContainer,
          commentsCount, date, documents, media, message, postContent, postError, respond);
    }
    // Resolves the failed id to its package:type/entry name for the message. The exception type is
    // NullPointerException even though the cause is a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
