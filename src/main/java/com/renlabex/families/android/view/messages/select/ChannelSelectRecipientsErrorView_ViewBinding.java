/*
 * Fills the error panel's title, description and action fields from a view tree and nulls them on
 * unbind.
 */
package com.renlabex.families.android.view.messages.select;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ChannelSelectRecipientsErrorView_ViewBinding implements Unbinder {
  private ChannelSelectRecipientsErrorView target;

  public ChannelSelectRecipientsErrorView_ViewBinding(ChannelSelectRecipientsErrorView target) {
    // The panel is searched as its own root.
    this(target, target);
  }

  public ChannelSelectRecipientsErrorView_ViewBinding(ChannelSelectRecipientsErrorView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    // action is found as a plain View, so any view type is accepted there, while title and
    // description must be TextViews.
    target.action = Utils.findRequiredView(source, R.id.action, "field 'action'");
  }

  @Override
  public void unbind() {
    ChannelSelectRecipientsErrorView target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.description = null;
    target.action = null;
  }
}
