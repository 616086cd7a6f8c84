/*
 * Looks up the dialog's five views by ID in the inflated layout and assigns them to its fields;
 * unbind clears them again.
 */
package com.renlabex.families.android.fragment.settings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class RemoveChildDialogFragment_ViewBinding implements Unbinder {
  private RemoveChildDialogFragment target;

  public RemoveChildDialogFragment_ViewBinding(RemoveChildDialogFragment target, View source) {
    this.target = target;

    // The quoted field name labels the error raised when the ID is not found or the view has the
    // wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.reinforce = Utils.findRequiredViewAsType(source, R.id.reinforce, "field 'reinforce'", CheckBox.class);
    target.cancel = Utils.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.remove = Utils.findRequiredViewAsType(source, R.id.remove, "field 'remove'", TextView.class);
  }

  @Override
  public void unbind() {
    RemoveChildDialogFragment target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target and every view field lets the fragment's old views be released after
    // unbinding.
    this.target = null;

    target.title = null;
    target.description = null;
    target.reinforce = null;
    target.cancel = null;
    target.remove = null;
  }
}
