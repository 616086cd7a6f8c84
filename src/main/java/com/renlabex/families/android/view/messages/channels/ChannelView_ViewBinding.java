/*
 * Looks up the five child views of a ChannelView by id and assigns them to its fields, then clears
 * them on unbind; ChannelView.onFinishInflate reaches this through ButterKnife.bind(this).
 */
package com.renlabex.families.android.view.messages.channels;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.ui.AvatarInformationView;

public final class ChannelView_ViewBinding implements Unbinder {
  private ChannelView target;

  public ChannelView_ViewBinding(ChannelView target) {
    // The view is both the target and the root that is searched, so the ids are looked up among
    // the ChannelView's own descendants.
    this(target, target);
  }

  public ChannelView_ViewBinding(ChannelView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the found view has a different type; the order of
    // the five lookups does not matter.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.informationView = Utils.findRequiredViewAsType(source, R.id.avatar_information_view, "field 'informationView'", AvatarInformationView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  public void unbind() {
    ChannelView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind on this instance throw.
    this.target = null;

    target.icon = null;
    target.informationView = null;
    target.title = null;
    target.subtitle = null;
    target.date = null;
  }
}
