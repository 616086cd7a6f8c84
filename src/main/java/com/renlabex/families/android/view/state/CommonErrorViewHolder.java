/*
 * Recycler holder that inflates the common_error layout and passes each bound ErrorViewModel to
 * its CommonErrorView, which does all of the rendering.
 */
package com.renlabex.families.android.view.state;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.state.ErrorViewModel;

public final class CommonErrorViewHolder extends BaseRecyclerHolder<ErrorViewModel> {
  @BindView(R.id.error) CommonErrorView error;

  public static CommonErrorViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
    // The parent is given without attaching, so the layout params resolve against it while the
    // item view is added later by whatever uses the holder.
    return new CommonErrorViewHolder(inflater.inflate(R.layout.common_error, parent, false));
  }

  private CommonErrorViewHolder(View itemView) {
    super(itemView);
  }

  @Override public void onBind(ErrorViewModel viewModel) {
    error.setViewModel(viewModel);
  }
}
