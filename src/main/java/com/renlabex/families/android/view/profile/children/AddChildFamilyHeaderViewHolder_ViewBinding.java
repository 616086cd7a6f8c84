/*
 * Connects AddChildFamilyHeaderViewHolder's message field to the TextView found by id in the row
 * view, and clears it on unbind.
 */
package com.renlabex.families.android.view.profile.children;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class AddChildFamilyHeaderViewHolder_ViewBinding implements Unbinder {
  private AddChildFamilyHeaderViewHolder target;

  public AddChildFamilyHeaderViewHolder_ViewBinding(AddChildFamilyHeaderViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no R.id.message view, or if that view is not a TextView.
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
  }

  @Override
  public void unbind() {
    AddChildFamilyHeaderViewHolder target = this.target;
    // Only one unbind is allowed, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
  }
}
