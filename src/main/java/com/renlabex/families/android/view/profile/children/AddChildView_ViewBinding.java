/*
 * Looks up every @BindView and @BindViews field of AddChildView by id and stores it on the view;
 * unbind nulls them all. Each lookup is required, so a layout missing any of these ids fails when
 * binding, not later on use. The one-argument constructor serves when the view is both the target
 * and the root to search.
 */
package com.renlabex.families.android.view.profile.children;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.ui.cell.StandardDatePicker;
import com.renlabex.families.android.ui.cell.StandardDropDown;
import com.renlabex.families.android.view.profile.AddPhotoView;

public final class AddChildView_ViewBinding implements Unbinder {
  private AddChildView target;

  public AddChildView_ViewBinding(AddChildView target) {
    // The view itself is the search root for its own children.
    this(target, target);
  }

  public AddChildView_ViewBinding(AddChildView target, View source) {
    this.target = target;

    // Typed lookups also check the view's class and throw if it does not match.
    target.addPhoto = Utils.findRequiredViewAsType(source, R.id.add_photo, "field 'addPhoto'", AddPhotoView.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstName'", TextView.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastName'", TextView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'birthday'", StandardDatePicker.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.drop_down, "field 'gender'", StandardDropDown.class);
    // delete is used only for clicks, visibility and enabled state, so it is found as a plain
    // View.
    target.delete = Utils.findRequiredView(source, R.id.delete, "field 'delete'");
    // The same ids are looked up again, in the order given by @BindViews. Each lookup is required,
    // so a missing id throws before the list is built.
    target.actions = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.add_photo, "field 'actions'"),
        Utils.findRequiredView(source, R.id.first_name, "field 'actions'"),
        Utils.findRequiredView(source, R.id.first_name_input_layout, "field 'actions'"),
        Utils.findRequiredView(source, R.id.last_name, "field 'actions'"),
        Utils.findRequiredView(source, R.id.last_name_input_layout, "field 'actions'"),
        Utils.findRequiredView(source, R.id.date_picker, "field 'actions'"),
        Utils.findRequiredView(source, R.id.drop_down, "field 'actions'"),
        Utils.findRequiredView(source, R.id.delete, "field 'actions'"));
  }

  @Override
  public void unbind() {
    AddChildView target = this.target;
    // target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled, including actions, so the view keeps no references after unbind.
    target.addPhoto = null;
    target.firstName = null;
    target.lastName = null;
    target.birthday = null;
    target.gender = null;
    target.delete = null;
    target.actions = null;
  }
}
