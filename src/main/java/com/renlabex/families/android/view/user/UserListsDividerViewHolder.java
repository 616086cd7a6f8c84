/*
 * Holds the divider row of the user lists screen. The factory inflates the separator layout
 * without attaching it and wraps it; the row shows nothing item-specific, so binding does no work.
 */
package com.renlabex.families.android.view.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindDimen;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.user.UserListsDividerViewModel;

final class UserListsDividerViewHolder extends BaseRecyclerHolder<UserListsDividerViewModel> {

    static UserListsDividerViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        final View view = inflater.inflate(R.layout.content_separator, parent, false);
        return new UserListsDividerViewHolder(view);
    }

    @BindDimen(R.dimen.post_gutter_vertical_half) int gutterMargin;

    private UserListsDividerViewHolder(View itemView) {
        super(itemView);

        // The top margin is set only when the inflated view's params carry margins; any other
        // params are left untouched.
        final ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            //noinspection ConstantConditions
            ((ViewGroup.MarginLayoutParams) params).topMargin = gutterMargin;
        }
    }

    /**
     * A divider has no per-item content.
     */
    @Override public void onBind(UserListsDividerViewModel viewModel) {}
}
