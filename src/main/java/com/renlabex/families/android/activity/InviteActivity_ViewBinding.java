/*
 * Binds InviteActivity's two content views and three click handlers to views under a root view, on
 * top of the toolbar bindings done by the parent binding class. Every lookup is required, so a
 * missing id fails at bind time, and the message names the field or method. unbind clears these
 * fields and listeners before letting the parent clear its own, and it throws if called twice.
 */
package com.renlabex.families.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class InviteActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private InviteActivity target;

  private View view2131362428;

  private View view2131362431;

  private View view2131362432;

  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    // The parent binding runs first from the same root view.
    super(target, source);

    this.target = target;

    View view;
    target.inviteContent = Utils.findRequiredView(source, R.id.invite_content, "field 'inviteContent'");
    target.notAdminContent = Utils.findRequiredView(source, R.id.not_admin_content, "field 'notAdminContent'");
    view = Utils.findRequiredView(source, R.id.invite_contacts, "method 'onInviteContacts'");
    // Each clickable view is kept in a field so that unbind can remove its listener.
    view2131362428 = view;
    // The debouncing listener ignores a click that comes too soon after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteContacts();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_email, "method 'onInviteEmail'");
    view2131362431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_facebook, "method 'onInviteFacebook'");
    view2131362432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteFacebook();
      }
    });
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteContent = null;
    target.notAdminContent = null;

    view2131362428.setOnClickListener(null);
    view2131362428 = null;
    view2131362431.setOnClickListener(null);
    view2131362431 = null;
    view2131362432.setOnClickListener(null);
    view2131362432 = null;

    // The parent's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
