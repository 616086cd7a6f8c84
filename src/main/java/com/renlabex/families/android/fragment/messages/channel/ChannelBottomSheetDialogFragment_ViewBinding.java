/*
 * Connects ChannelBottomSheetDialogFragment's container field to the view with id container in the
 * inflated layout and clears that field again on unbind.
 */
package com.renlabex.families.android.fragment.messages.channel;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ChannelBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private ChannelBottomSheetDialogFragment target;

  public ChannelBottomSheetDialogFragment_ViewBinding(ChannelBottomSheetDialogFragment target,
      View source) {
    this.target = target;

    // The lookup fails if the view is missing or not a ViewGroup, and the string names the field
    // in that error.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ChannelBottomSheetDialogFragment target = this.target;
    // Unbind may run only once; a second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
