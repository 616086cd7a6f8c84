/*
 * Holds an error row of the user lists screen. The factory inflates the error layout without
 * attaching it, and each bind forwards the row's view model to the embedded error panel, which
 * handles all display and clicks.
 */
package com.renlabex.families.android.view.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.user.UserListsErrorViewModel;

final class UserListsErrorViewHolder extends BaseRecyclerHolder<UserListsErrorViewModel> {

    static UserListsErrorViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        final View view = inflater.inflate(R.layout.channel_recipients_error, parent, false);
        return new UserListsErrorViewHolder(view);
    }

    /**
     * The panel inside the row layout, found by its id.
     */
    @BindView(R.id.error) UserListsErrorView errorView;

    private UserListsErrorViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The panel keeps only its latest model, so a recycled holder switches to the new row's model.
     */
    @Override public void onBind(UserListsErrorViewModel viewModel) {
        errorView.setViewModel(viewModel);
    }
}
