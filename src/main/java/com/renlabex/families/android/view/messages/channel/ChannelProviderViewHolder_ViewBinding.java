/*
 * Looks up the provider holder's four views by id inside the given item view, assigns them to its
 * fields, and clears them again on unbind.
 */
package com.renlabex.families.android.view.messages.channel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChannelProviderViewHolder_ViewBinding implements Unbinder {
  private ChannelProviderViewHolder target;

  public ChannelProviderViewHolder_ViewBinding(ChannelProviderViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from source; the quoted text names the field
    // in that error.
    target.action = Utils.findRequiredView(source, R.id.action, "field 'action'");
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    ChannelProviderViewHolder target = this.target;
    // Unbind works once only: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action = null;
    target.image = null;
    target.name = null;
    target.description = null;
  }
}
