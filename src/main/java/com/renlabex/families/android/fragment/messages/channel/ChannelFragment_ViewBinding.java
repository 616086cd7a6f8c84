/*
 * Connects ChannelFragment's refreshLayout, recyclerView and postCreate fields to the views with
 * ids swipe_refresh, recycler_view and post_create in the inflated layout, checking each view's
 * class, and nulls all three on unbind.
 */
package com.renlabex.families.android.fragment.messages.channel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.messages.channel.ChannelRecyclerView;
import com.renlabex.families.android.view.messages.channel.ChannelRefreshLayout;
import com.renlabex.families.android.view.messages.channel.PostCreateView;

public final class ChannelFragment_ViewBinding implements Unbinder {
  private ChannelFragment target;

  public ChannelFragment_ViewBinding(ChannelFragment target, View source) {
    this.target = target;

    // Each lookup fails if the view is absent or not of the given class; the string names the
    // field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'refreshLayout'", ChannelRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", ChannelRecyclerView.class);
    target.postCreate = Utils.findRequiredViewAsType(source, R.id.post_create, "field 'postCreate'", PostCreateView.class);
  }

  @Override
  public void unbind() {
    ChannelFragment target = this.target;
    // A second unbind call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views of the layout.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.postCreate = null;
  }
}
