/*
 * A recycler holder that inflates the boolean preference row and passes each bound item to the row
 * view. The view decides how the item reaches the widgets.
 */
package com.renlabex.families.android.view.options;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.options.BooleanPreferenceViewModel;

public final class BooleanPreferenceViewHolder extends BaseRecyclerHolder<BooleanPreferenceViewModel> {
  /**
   * ButterKnife fills this field through the holder's generated binding.
   */
  @BindView(R.id.boolean_preference) BooleanPreferenceView preferenceView;

  public static BooleanPreferenceViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false because RecyclerView adds the item view itself.
    return new BooleanPreferenceViewHolder(inflater.inflate(R.layout.boolean_preference_view, parent, false));
  }

  private BooleanPreferenceViewHolder(View view) {
    super(view);
  }

  /**
   * On a recycled holder this replaces the row's model, and the row's filter stops writes to the
   * previous model.
   */
  @Override public void onBind(BooleanPreferenceViewModel item) {
    preferenceView.setViewModel(item);
  }
}
