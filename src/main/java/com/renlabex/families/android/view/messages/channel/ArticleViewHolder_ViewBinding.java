/*
 * Binds and clears the holder's articleView field. There is only a constructor taking an explicit
 * root, because the holder is not itself a view. Lookup fails if the id is missing or the view is
 * not an ArticleView.
 */
package com.renlabex.families.android.view.messages.channel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ArticleViewHolder_ViewBinding implements Unbinder {
  private ArticleViewHolder target;

  public ArticleViewHolder_ViewBinding(ArticleViewHolder target, View source) {
    this.target = target;

    target.articleView = Utils.findRequiredViewAsType(source, R.id.article, "field 'articleView'", ArticleView.class);
  }

  @Override
  public void unbind() {
    ArticleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleView = null;
  }
}
