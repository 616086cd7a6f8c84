/*
 * Recycler row for a settings section header, showing a title only when the model has one.
 */
package com.renlabex.families.android.view.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.model.settings.SettingsHeader;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;

public final class SettingsHeaderViewHolder extends BaseRecyclerHolder<SettingsHeader> {

  public static SettingsHeaderViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
    return new SettingsHeaderViewHolder(inflater.inflate(R.layout.settings_header, parent, false));
  }

  @BindView(R.id.title_container) View titleContainer;
  @BindView(R.id.title) TextView title;

  private SettingsHeaderViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void onBind(SettingsHeader model) {
    // Visibility is set in both branches because recycled rows keep the state of their last model.
    // GONE also removes the container's space, so an untitled header takes none.
    if (model.hasTitle()) {
      titleContainer.setVisibility(View.VISIBLE);
      title.setText(model.titleStrRes);
    } else {
      titleContainer.setVisibility(View.GONE);
    }
  }
}
