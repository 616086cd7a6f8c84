/*
 * Row holder for a section title in the user lists: it inflates the title layout and, on bind,
 * copies the view model's title text into its TextView.
 */
package com.renlabex.families.android.view.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.user.UserListsTitleViewModel;

final class UserListsTitleViewHolder extends BaseRecyclerHolder<UserListsTitleViewModel> {

    static UserListsTitleViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        // Inflates without attaching to the parent, because RecyclerView attaches the row view
        // itself.
        return new UserListsTitleViewHolder(inflater.inflate(R.layout.channel_recipients_group_title, parent, false));
    }

    /**
     * Set by UserListsTitleViewHolder_ViewBinding from the view with id title.
     */
    @BindView(R.id.title) TextView title;

    private UserListsTitleViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * One-shot bind with no subscription; the holder keeps no state beyond its view.
     */
    @Override public void onBind(UserListsTitleViewModel viewModel) {
        title.setText(viewModel.title());
    }
}
