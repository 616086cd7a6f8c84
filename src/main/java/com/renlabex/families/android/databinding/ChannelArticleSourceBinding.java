/*
 * Wraps the channel_article_source layout, whose root is an ArticleSourceView containing a
 * CircleImageView image, a subtitle and a title. inflate creates the tree and bind collects those
 * three children, throwing with the missing id's name when one is absent. The layout can be
 * inflated standalone or handed to a parent through the attach flag.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.messages.channel.ArticleSourceView;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChannelArticleSourceBinding implements ViewBinding {
  @NonNull
  private final ArticleSourceView rootView;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final RegularTextView subtitle;

  @NonNull
  public final MediumTextView title;

  private ChannelArticleSourceBinding(@NonNull ArticleSourceView rootView,
      @NonNull CircleImageView image, @NonNull RegularTextView subtitle,
      @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ArticleSourceView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelArticleSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelArticleSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false lets a given parent supply layout params only; addView below attaches the root
    // on request and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.channel_article_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelArticleSourceBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup in the order image, subtitle, title, so a break leaves the
    // first missing id for getResourceName to name.
    missingId: {
      id = R.id.image;
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtitle;
      RegularTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      MediumTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached with all three children found; a root that is not an ArticleSourceView throws
      // ClassCastException here.
      return new ChannelArticleSourceBinding((ArticleSourceView) rootView, image, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
