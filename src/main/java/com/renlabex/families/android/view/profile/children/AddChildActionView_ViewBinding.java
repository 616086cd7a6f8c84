/*
 * Connects AddChildActionView's four @BindView fields to views found by id in the inflated layout,
 * and clears those fields on unbind.
 */
package com.renlabex.families.android.view.profile.children;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class AddChildActionView_ViewBinding implements Unbinder {
  private AddChildActionView target;

  public AddChildActionView_ViewBinding(AddChildActionView target) {
    // The view is its own layout root, so it is both the target and the source that is searched.
    this(target, target);
  }

  public AddChildActionView_ViewBinding(AddChildActionView target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing. The AsType form also checks that the view
    // found has the given class.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.saveIndeterminate = Utils.findRequiredView(source, R.id.save_indeterminate, "field 'saveIndeterminate'");
  }

  @Override
  public void unbind() {
    AddChildActionView target = this.target;
    // unbind may run only once: the first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.save = null;
    target.saveIndeterminate = null;
  }
}
