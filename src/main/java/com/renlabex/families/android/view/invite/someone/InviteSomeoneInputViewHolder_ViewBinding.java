/*
 * Finds the widgets of an InviteSomeoneInputViewHolder in its row view, assigns them to the
 * holder's fields, and clears them on unbind. The email and message views are looked up twice,
 * once as typed fields and once as members of the disableable list, so both references point at
 * the same views.
 */
package com.renlabex.families.android.view.invite.someone;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class InviteSomeoneInputViewHolder_ViewBinding implements Unbinder {
  private InviteSomeoneInputViewHolder target;

  @UiThread
  public InviteSomeoneInputViewHolder_ViewBinding(InviteSomeoneInputViewHolder target, View source) {
    this.target = target;

    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    // The list keeps the order email, email layout, message, message layout. Each lookup is
    // required and throws when an id is missing, so the null filter has nothing to remove here.
    target.disableable = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.email, "field 'disableable'"),
        Utils.findRequiredView(source, R.id.email_input_layout, "field 'disableable'"),
        Utils.findRequiredView(source, R.id.message, "field 'disableable'"),
        Utils.findRequiredView(source, R.id.message_input_layout, "field 'disableable'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteSomeoneInputViewHolder target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.message = null;
    target.description = null;
    target.disableable = null;
  }
}
