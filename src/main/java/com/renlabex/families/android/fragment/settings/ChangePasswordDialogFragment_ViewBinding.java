/*
 * Binds the dialog's view fields to views in its inflated layout and nulls them again on unbind.
 * Each lookup is required, so a layout lacking one of the ids throws, naming the field in its
 * message.
 */
package com.renlabex.families.android.fragment.settings;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ChangePasswordDialogFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private ChangePasswordDialogFragment target;

  public ChangePasswordDialogFragment_ViewBinding(ChangePasswordDialogFragment target, View source) {
    this.target = target;

    target.currentPassword = Utils.findRequiredViewAsType(source, R.id.current_password, "field 'currentPassword'", EditText.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", EditText.class);
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPassword'", EditText.class);
    // The two buttons are bound as plain Views, since only clicks and the enabled state are used.
    target.positiveAction = Utils.findRequiredView(source, R.id.positive, "field 'positiveAction'");
    target.negativeAction = Utils.findRequiredView(source, R.id.negative, "field 'negativeAction'");
    // This list reuses ids that are also bound to single fields, so the same current_password,
    // new_password, confirm_password and negative views appear in both places.
    target.enableGroup = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.current_password, "field 'enableGroup'"),
        Utils.findRequiredView(source, R.id.new_password, "field 'enableGroup'"),
        Utils.findRequiredView(source, R.id.confirm_password, "field 'enableGroup'"),
        Utils.findRequiredView(source, R.id.negative, "field 'enableGroup'")
    );
  }

  @Override
  public void unbind() {
    ChangePasswordDialogFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The binding forgets the fragment before the fields are cleared, so an unbind that comes
    // after this point is seen as a repeat.
    this.target = null;

    target.currentPassword = null;
    target.newPassword = null;
    target.confirmPassword = null;
    target.positiveAction = null;
    target.negativeAction = null;
    // The list field is cleared too, although its views were already nulled as single fields.
    target.enableGroup = null;
  }
}
