/*
 * Looks up the switcher and the date text inside a source view and assigns them to a
 * BirthdayPickerView. unbind clears them again.
 */
package com.renlabex.families.android.view.profile.children;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class BirthdayPickerView_ViewBinding implements Unbinder {
  private BirthdayPickerView target;

  /**
   * Uses the target itself as the view to search.
   */
  public BirthdayPickerView_ViewBinding(BirthdayPickerView target) {
    this(target, target);
  }

  public BirthdayPickerView_ViewBinding(BirthdayPickerView target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type.
    target.switcher = Utils.findRequiredViewAsType(source, R.id.switcher, "field 'switcher'", ViewSwitcher.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
  }

  @Override
  public void unbind() {
    BirthdayPickerView target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switcher = null;
    target.dateText = null;
  }
}
