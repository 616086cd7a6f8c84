/*
 * Recycler row showing one settings description, with its text taken from the model's string
 * resource.
 */
package com.renlabex.families.android.view.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.model.settings.SettingsDescription;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;

public final class SettingsDescriptionViewHolder extends BaseRecyclerHolder<SettingsDescription> {

  /**
   * Inflates with attachToRoot false, so the parent is left to the RecyclerView that adds the row.
   */
  public static SettingsDescriptionViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
    return new SettingsDescriptionViewHolder(inflater.inflate(R.layout.settings_description, parent, false));
  }

  @BindView(R.id.description) TextView description;

  private SettingsDescriptionViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void onBind(SettingsDescription model) {
    // titleStrRes is passed as a resource id, so the TextView looks up the string itself.
    description.setText(model.titleStrRes);
  }
}
