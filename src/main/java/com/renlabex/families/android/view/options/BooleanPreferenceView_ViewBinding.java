/*
 * ButterKnife binding for BooleanPreferenceView: it fills the title, background and switch fields
 * from the given hierarchy and nulls them on unbind.
 */
package com.renlabex.families.android.view.options;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public class BooleanPreferenceView_ViewBinding implements Unbinder {
  private BooleanPreferenceView target;

  public BooleanPreferenceView_ViewBinding(BooleanPreferenceView target) {
    this(target, target);
  }

  public BooleanPreferenceView_ViewBinding(BooleanPreferenceView target, View source) {
    this.target = target;

    // The typed lookup fails if R.id.title is not a TextView, and the switch lookup below fails if
    // R.id._switch is not a SwitchCompat.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The background is only needed as a View, because it is used just for clicks.
    target.background = Utils.findRequiredView(source, R.id.background, "field 'background'");
    target._switch = Utils.findRequiredViewAsType(source, R.id._switch, "field '_switch'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    BooleanPreferenceView target = this.target;
    // Checking and clearing target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.background = null;
    target._switch = null;
  }
}
