/*
 * Recycler holder that binds a UserCellViewModel to a UserCell child with id user. It has no
 * working factory, so instances come only through the protected constructor.
 */
package com.renlabex.families.android.view.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.common.UserCellViewModel;

public class UserCellViewHolder extends BaseRecyclerHolder<UserCellViewModel> {

  @BindView(R.id.user) UserCell userCell;

  public static UserCellViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent) {
    // Always throws; callers must build a holder through the constructor with an itemView that
    // contains the user view.
    throw new UnsupportedOperationException("There is no common layout for this yet, please see StoryUserCellViewHolder");
  }

  protected UserCellViewHolder(View itemView) {
    super(itemView);
  }

  /**
   * userCell must be bound before the first onBind, or this call dereferences null.
   */
  @Override public void onBind(UserCellViewModel viewModel) {
    userCell.setViewModel(viewModel);
  }
}
