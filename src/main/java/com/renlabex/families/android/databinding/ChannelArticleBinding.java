/*
 * Wraps the channel_article layout, whose root is an ArticleView that is exposed both through
 * getRoot and as the public article field.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.messages.channel.ArticleView;

public final class ChannelArticleBinding implements ViewBinding {
  @NonNull
  private final ArticleView rootView;

  /**
   * Same object as rootView; bind derives both from one cast.
   */
  @NonNull
  public final ArticleView article;

  private ChannelArticleBinding(@NonNull ArticleView rootView, @NonNull ArticleView article) {
    this.rootView = rootView;
    this.article = article;
  }

  @Override
  @NonNull
  public ArticleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false lets a given parent supply layout params only; addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.channel_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelArticleBinding bind(@NonNull View rootView) {
    // No child lookups follow, so this check is the only guard against a null root before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ArticleView article = (ArticleView) rootView;

    return new ChannelArticleBinding((ArticleView) rootView, article);
  }
}
