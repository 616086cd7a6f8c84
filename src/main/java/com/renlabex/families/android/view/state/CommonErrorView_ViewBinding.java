/*
 * Looks up the image, title, description and action views of a CommonErrorView by id, checks each
 * against its expected class, and sets all four fields back to null in unbind.
 */
package com.renlabex.families.android.view.state;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class CommonErrorView_ViewBinding implements Unbinder {
  private CommonErrorView target;

  @SuppressWarnings("unused")
  public CommonErrorView_ViewBinding(CommonErrorView target) {
    // The single-argument form uses the view as its own source, since the child views sit inside
    // it.
    this(target, target);
  }

  public CommonErrorView_ViewBinding(CommonErrorView target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.action = Utils.findRequiredViewAsType(source, R.id.action, "field 'action'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonErrorView target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.description = null;
    target.action = null;
  }
}
