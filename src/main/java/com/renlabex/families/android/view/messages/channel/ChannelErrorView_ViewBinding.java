/*
 * Binds the error view's image, title, description and action fields from a source view by id and
 * clears all four on unbind. The one-argument constructor searches the error view itself.
 */
package com.renlabex.families.android.view.messages.channel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ChannelErrorView_ViewBinding implements Unbinder {
  private ChannelErrorView target;

  public ChannelErrorView_ViewBinding(ChannelErrorView target) {
    this(target, target);
  }

  public ChannelErrorView_ViewBinding(ChannelErrorView target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent; the typed lookups also check the view's class, while
    // action may be any View.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.action = Utils.findRequiredView(source, R.id.action, "field 'action'");
  }

  @Override
  public void unbind() {
    ChannelErrorView target = this.target;
    // A repeated unbind throws because target is nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.description = null;
    target.action = null;
  }
}
