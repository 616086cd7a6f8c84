/*
 * Holds the row shown when the user lists are empty. The factory inflates a fixed layout without
 * attaching it; the row has no item-specific content, so binding does nothing.
 */
package com.renlabex.families.android.view.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.user.UserListsEmptyViewModel;

final class UserListsEmptyViewHolder extends BaseRecyclerHolder<UserListsEmptyViewModel> {

    /**
     * attachToRoot is false because the recycler attaches the row itself.
     */
    static UserListsEmptyViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        final View view = inflater.inflate(R.layout.channel_recipients_empty, parent, false);
        return new UserListsEmptyViewHolder(view);
    }

    private UserListsEmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override public void onBind(UserListsEmptyViewModel viewModel) {}
}
