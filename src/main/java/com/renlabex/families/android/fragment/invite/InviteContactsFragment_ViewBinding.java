/*
 * Looks up InviteContactsFragment's four view fields in the inflated layout and binds the
 * grant-permission button's click to onGrantContactsClicked. unbind nulls those fields, removes
 * the listener, and throws if called a second time.
 */
package com.renlabex.families.android.fragment.invite;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.invite.contacts.InviteContactsRecyclerView;
import com.renlabex.families.android.view.invite.contacts.InviteContactsSearchView;

public final class InviteContactsFragment_ViewBinding implements Unbinder {
  private InviteContactsFragment target;

  private View view2131361866;

  public InviteContactsFragment_ViewBinding(final InviteContactsFragment target, View source) {
    this.target = target;

    View view;
    target.contactsContainer = Utils.findRequiredView(source, R.id.contacts_container, "field 'contactsContainer'");
    target.permissionsContainer = Utils.findRequiredView(source, R.id.permissions_container, "field 'permissionsContainer'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", InviteContactsRecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", InviteContactsSearchView.class);
    // The grant button has no fragment field, so it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.grant_contacts_permission, "method 'onGrantContactsClicked'");
    view2131361866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGrantContactsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    InviteContactsFragment target = this.target;
    // Cleared first so a repeated unbind fails at the guard instead of touching fields again.
    this.target = null;

    target.contactsContainer = null;
    target.permissionsContainer = null;
    target.recyclerView = null;
    target.searchView = null;

    view2131361866.setOnClickListener(null);
    view2131361866 = null;
  }
}
