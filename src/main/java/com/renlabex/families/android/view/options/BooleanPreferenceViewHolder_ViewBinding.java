/*
 * ButterKnife binding for BooleanPreferenceViewHolder: it looks up the row view inside the item
 * view and clears it on unbind.
 */
package com.renlabex.families.android.view.options;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class BooleanPreferenceViewHolder_ViewBinding implements Unbinder {
  private BooleanPreferenceViewHolder target;

  /**
   * Only a source-taking constructor exists, because the holder is not a View and cannot serve as
   * its own root.
   */
  public BooleanPreferenceViewHolder_ViewBinding(BooleanPreferenceViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is not a BooleanPreferenceView.
    target.preferenceView = Utils.findRequiredViewAsType(source, R.id.boolean_preference, "field 'preferenceView'", BooleanPreferenceView.class);
  }

  @Override
  public void unbind() {
    BooleanPreferenceViewHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preferenceView = null;
  }
}
