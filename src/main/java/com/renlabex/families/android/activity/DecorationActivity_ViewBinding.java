/*
 * Binds the decoration activity's title, icon, content and icon container fields to views in its
 * layout and clears them on unbind.
 */
package com.renlabex.families.android.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class DecorationActivity_ViewBinding implements Unbinder {
  private DecorationActivity target;

  public DecorationActivity_ViewBinding(DecorationActivity target) {
    // Lookups start from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DecorationActivity_ViewBinding(DecorationActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", TextView.class);
    // Content and icon container are found as plain views with no type check, while the two text
    // fields are checked as TextView.
    target.content = Utils.findRequiredView(source, R.id.content_view, "field 'content'");
    target.iconContainer = Utils.findRequiredView(source, R.id.icon_container, "field 'iconContainer'");
  }

  @Override
  public void unbind() {
    DecorationActivity target = this.target;
    // Calling unbind twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.icon = null;
    target.content = null;
    target.iconContainer = null;
  }
}
