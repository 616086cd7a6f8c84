/*
 * Finds the two required child views in the inflated layout and assigns them to the fragment's
 * fields, then clears those fields on unbind; a missing or wrongly typed view fails during the
 * lookup.
 */
package com.renlabex.families.android.fragment.messages.select;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.messages.select.ChannelSelectRecipientsRecyclerView;
import com.renlabex.families.android.view.messages.select.ChannelSelectRecipientsTagEditText;

public final class ChannelSelectRecipientsFragment_ViewBinding implements Unbinder {
  private ChannelSelectRecipientsFragment target;

  public ChannelSelectRecipientsFragment_ViewBinding(ChannelSelectRecipientsFragment target, View source) {
    this.target = target;

    target.tagEditText = Utils.findRequiredViewAsType(source, R.id.tag_edit_text, "field 'tagEditText'", ChannelSelectRecipientsTagEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", ChannelSelectRecipientsRecyclerView.class);
  }

  @Override public void unbind() {
    ChannelSelectRecipientsFragment target = this.target;
    // unbind may run only once: the target reference is cleared here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagEditText = null;
    target.recyclerView = null;
  }
}
