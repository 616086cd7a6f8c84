/*
 * Assigns the three child views of an ArticleSourceView, found under a given root, and nulls them
 * again on unbind. A missing id or a wrong view type fails during construction.
 */
package com.renlabex.families.android.view.messages.channel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ArticleSourceView_ViewBinding implements Unbinder {
  private ArticleSourceView target;

  public ArticleSourceView_ViewBinding(ArticleSourceView target) {
    this(target, target);
  }

  public ArticleSourceView_ViewBinding(ArticleSourceView target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleSourceView target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.subtitle = null;
  }
}
