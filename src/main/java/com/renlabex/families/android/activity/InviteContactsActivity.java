/*
 * Shows the invite-from-contacts layout with a custom toolbar. The toolbar's close clicks run the
 * normal back handling, through a subscription bound to the activity lifecycle.
 */
package com.renlabex.families.android.activity;

import android.os.Bundle;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.invite.contacts.InviteContactsActionView;

public final class InviteContactsActivity extends ToolbarActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invite_contacts);

        loadView(savedInstanceState);
    }

    @Override protected String getScreenName() {
        return "invite_contacts";
    }

    private void loadView(Bundle savedInstanceState) {
        setCustomToolbarLayout(R.layout.action_bar_invite_contacts);

        ((InviteContactsActionView) getCustomToolbarLayout())
            .getCloseClickedObservable()
            .compose(bindToLifecycle())
            .subscribe(__ -> onBackPressed());
    }
}
