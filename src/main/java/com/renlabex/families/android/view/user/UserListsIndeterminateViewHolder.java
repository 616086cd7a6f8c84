/*
 * Holds the loading row of the user lists screen. The factory inflates a fixed layout without
 * attaching it to the parent; the row shows nothing item-specific, so binding does nothing.
 */
package com.renlabex.families.android.view.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.user.UserListsIndeterminateViewModel;

final class UserListsIndeterminateViewHolder extends BaseRecyclerHolder<UserListsIndeterminateViewModel> {

    static UserListsIndeterminateViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        final View view = inflater.inflate(R.layout.channel_recipients_indeterminate, parent, false);
        return new UserListsIndeterminateViewHolder(view);
    }

    private UserListsIndeterminateViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Nothing varies per item for this row.
     */
    @Override public void onBind(UserListsIndeterminateViewModel viewModel) {}
}
