/*
 * Binds the channel_article_contents layout into an existing parent rather than creating its own
 * root: inflate adds the layout's views directly to the parent, then binds the parent. bind finds
 * eight children by id, among them a ViewStub for the article source, and keeps them only if all
 * are present. Because the parent becomes rootView, getRoot returns a plain View and lookups
 * search every child of that parent, not only those this layout added.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.ListMediaView;
import com.renlabex.families.android.view.text.BoldTextView;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class ChannelArticleContentsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout articleContent;

  /**
   * Refers to the stub itself; ViewStub.inflate() puts the inflated view in its place and returns
   * it, and this final field is not updated.
   */
  @NonNull
  public final ViewStub articleSourceStub;

  @NonNull
  public final RegularTextView description;

  @NonNull
  public final View divider;

  @NonNull
  public final ListMediaView media;

  @NonNull
  public final MediumTextView target;

  @NonNull
  public final FrameLayout targetContainer;

  @NonNull
  public final BoldTextView title;

  private ChannelArticleContentsBinding(@NonNull View rootView,
      @NonNull LinearLayout articleContent, @NonNull ViewStub articleSourceStub,
      @NonNull RegularTextView description, @NonNull View divider, @NonNull ListMediaView media,
      @NonNull MediumTextView target, @NonNull FrameLayout targetContainer,
      @NonNull BoldTextView title) {
    this.rootView = rootView;
    this.articleContent = articleContent;
    this.articleSourceStub = articleSourceStub;
    this.description = description;
    this.divider = divider;
    this.media = media;
    this.target = target;
    this.targetContainer = targetContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a parent-taking overload exists, since the views are added into that parent and it
   * becomes the bound root; null is rejected here by name.
   */
  @NonNull
  public static ChannelArticleContentsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the given root, so the views become children of parent;
    // the returned view is not needed, as bind works on parent.
    inflater.inflate(R.layout.channel_article_contents, parent);
    return bind(parent);
  }

  @NonNull
  public static ChannelArticleContentsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run article_content, article_source_stub, description, divider, media, target,
    // target_container, title; the first missing one ends the block and is named in the exception.
    missingId: {
      id = R.id.article_content;
      LinearLayout articleContent = ViewBindings.findChildViewById(rootView, id);
      if (articleContent == null) {
        break missingId;
      }

      id = R.id.article_source_stub;
      ViewStub articleSourceStub = ViewBindings.findChildViewById(rootView, id);
      if (articleSourceStub == null) {
        break missingId;
      }

      id = R.id.description;
      RegularTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.media;
      ListMediaView media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = R.id.target;
      MediumTextView target = ViewBindings.findChildViewById(rootView, id);
      if (target == null) {
        break missingId;
      }

      id = R.id.target_container;
      FrameLayout targetContainer = ViewBindings.findChildViewById(rootView, id);
      if (targetContainer == null) {
        break missingId;
      }

      id = R.id.title;
      BoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is passed uncast, since the parent may be of any view type.
      return new ChannelArticleContentsBinding(rootView, articleContent, articleSourceStub,
          description, divider, media, target, targetContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
