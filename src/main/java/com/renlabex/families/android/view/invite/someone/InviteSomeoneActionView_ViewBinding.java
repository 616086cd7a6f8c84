/*
 * Fills the four widget fields of an InviteSomeoneActionView from its view tree and clears them
 * again on unbind. The one-argument constructor searches the target's own children. Each lookup is
 * required, so a missing id fails the bind, and only title is checked to be a TextView. unbind may
 * run once; a second call throws.
 */
package com.renlabex.families.android.view.invite.someone;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class InviteSomeoneActionView_ViewBinding implements Unbinder {
  private InviteSomeoneActionView target;

  @UiThread
  public InviteSomeoneActionView_ViewBinding(InviteSomeoneActionView target) {
    this(target, target);
  }

  @UiThread
  public InviteSomeoneActionView_ViewBinding(InviteSomeoneActionView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // back and send are kept as plain View, so any widget type in the layout works for them.
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.send = Utils.findRequiredView(source, R.id.send, "field 'send'");
    target.sendIndeterminate = Utils.findRequiredView(source, R.id.send_indeterminate, "field 'sendIndeterminate'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteSomeoneActionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.send = null;
    target.sendIndeterminate = null;
  }
}
