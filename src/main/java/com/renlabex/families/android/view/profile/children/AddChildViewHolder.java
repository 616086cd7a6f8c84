/*
 * A recycler row holding one AddChildView. newInstance inflates the add_child layout without
 * attaching it to the parent, as RecyclerView expects, and onBind passes the row's
 * AddChildChildViewModel to that view.
 */
package com.renlabex.families.android.view.profile.children;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.settings.children.AddChildChildViewModel;

final class AddChildViewHolder extends BaseRecyclerHolder<AddChildChildViewModel> {

  @BindView(R.id.add_child) AddChildView addChild;

  public static AddChildViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
    return new AddChildViewHolder(inflater.inflate(R.layout.add_child, parent, false));
  }

  private AddChildViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void onBind(AddChildChildViewModel addChildChildViewModel) {
    // The view gets its model stream first, and only then is the child view model told that the
    // view is bound, with the view itself passed along.
    addChild.onAddChildViewModelProvided(addChildChildViewModel.addChildViewModelObservable());

    addChildChildViewModel.onAddChildViewDidBind(addChild);
  }
}
