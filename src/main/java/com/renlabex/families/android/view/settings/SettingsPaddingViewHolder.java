/*
 * Recycler row that acts as a vertical spacer, with its height taken from a dimension resource in
 * the model.
 */
package com.renlabex.families.android.view.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.model.settings.SettingsPadding;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;

public final class SettingsPaddingViewHolder extends BaseRecyclerHolder<SettingsPadding> {

  public static SettingsPaddingViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
    return new SettingsPaddingViewHolder(inflater.inflate(R.layout.settings_padding, parent, false));
  }

  @BindView(R.id.padding) View padding;

  private SettingsPaddingViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void onBind(SettingsPadding model) {
    final Context context = getContext();
    // getDimensionPixelSize converts the dimension to whole pixels. For example, 8dp at density 2
    // gives 16.
    final int px = context.getResources().getDimensionPixelSize(model.paddingResId);
    final ViewGroup.LayoutParams layoutParams = padding.getLayoutParams();
    layoutParams.height = px;
    // Editing the existing layout params in place does not re-lay out the view, so a layout pass
    // is requested.
    padding.requestLayout();
  }
}
