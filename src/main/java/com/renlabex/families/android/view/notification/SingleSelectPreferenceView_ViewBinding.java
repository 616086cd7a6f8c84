/*
 * Fills and clears the spinner field of a SingleSelectPreferenceView. The one-argument constructor
 * uses the view itself as the source of the lookup.
 */
package com.renlabex.families.android.view.notification;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public class SingleSelectPreferenceView_ViewBinding implements Unbinder {
  private SingleSelectPreferenceView target;

  public SingleSelectPreferenceView_ViewBinding(SingleSelectPreferenceView target) {
    this(target, target);
  }

  /**
   * Throws if source has no Spinner with id spinner.
   */
  public SingleSelectPreferenceView_ViewBinding(SingleSelectPreferenceView target, View source) {
    this.target = target;

    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    SingleSelectPreferenceView target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first leaves no reference from the binding to the view.
    this.target = null;

    target.spinner = null;
  }
}
