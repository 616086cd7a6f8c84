/*
 * Fills an ArticleView's bound fields from a root view, resolves its gutter dimension, and nulls
 * the view fields on unbind. articleSource is not touched here because it only exists after the
 * stub is inflated.
 */
package com.renlabex.families.android.view.messages.channel;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.ListMediaView;

public final class ArticleView_ViewBinding implements Unbinder {
  private ArticleView target;

  public ArticleView_ViewBinding(ArticleView target) {
    this(target, target);
  }

  public ArticleView_ViewBinding(ArticleView target, View source) {
    this.target = target;

    // This holds the stub object itself. After inflation the stub leaves the hierarchy, but the
    // field still points at it.
    target.articleSourceStub = Utils.findRequiredViewAsType(source, R.id.article_source_stub, "field 'articleSourceStub'", ViewStub.class);
    target.media = Utils.findRequiredViewAsType(source, R.id.media, "field 'media'", ListMediaView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.articleContent = Utils.findRequiredView(source, R.id.article_content, "field 'articleContent'");
    target.targetContainer = Utils.findRequiredView(source, R.id.target_container, "field 'targetContainer'");
    target.target = Utils.findRequiredView(source, R.id.target, "field 'target'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.contentSeparator = Utils.findRequiredView(source, R.id.content_separator, "field 'contentSeparator'");
    Context context = source.getContext();
    // getDimensionPixelSize converts the dimension to pixels for the current display and rounds it
    // to a whole size; a nonzero dimension never rounds to 0.
    target.verticalGutter = context.getResources().getDimensionPixelSize(R.dimen.post_gutter_vertical);
  }

  @Override
  public void unbind() {
    ArticleView target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // verticalGutter is a plain int and stays set after unbind.
    target.articleSourceStub = null;
    target.media = null;
    target.title = null;
    target.description = null;
    target.articleContent = null;
    target.targetContainer = null;
    target.target = null;
    target.divider = null;
    target.contentSeparator = null;
  }
}
