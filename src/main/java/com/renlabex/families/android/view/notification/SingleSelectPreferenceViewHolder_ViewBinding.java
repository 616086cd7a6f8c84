/*
 * Binds the holder's preferenceView from an inflated layout and clears it again: the constructor
 * fills the field, and unbind sets it back to null so the holder no longer points at the view.
 */
package com.renlabex.families.android.view.notification;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class SingleSelectPreferenceViewHolder_ViewBinding implements Unbinder {
  private SingleSelectPreferenceViewHolder target;

  /**
   * The layout must contain a SingleSelectPreferenceView with id single_select_preference. A
   * missing id or another type throws here.
   */
  public SingleSelectPreferenceViewHolder_ViewBinding(SingleSelectPreferenceViewHolder target, View source) {
    this.target = target;

    target.preferenceView = Utils.findRequiredViewAsType(source, R.id.single_select_preference, "field 'preferenceView'", SingleSelectPreferenceView.class);
  }

  @Override
  public void unbind() {
    SingleSelectPreferenceViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preferenceView = null;
  }
}
