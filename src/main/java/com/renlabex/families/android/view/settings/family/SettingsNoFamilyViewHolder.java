package com.renlabex.families.android.view.settings.family;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.settings.family.FamilySettingsNoFamilyViewModel;

/**
 * Static placeholder row; the layout has no dynamic views, so it extends BaseRecyclerHolder and
 * holds no subscriptions or bound fields.
 */
public final class SettingsNoFamilyViewHolder extends BaseRecyclerHolder<FamilySettingsNoFamilyViewModel> {

  // region View Binding

  public static SettingsNoFamilyViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
    // Inflated without attaching; the list adds the row to parent.
    final View adminView = inflater.inflate(R.layout.settings_no_family, parent, false);
    return new SettingsNoFamilyViewHolder(adminView);
  }

  // endregion

  // region Constructors

  @SuppressWarnings("WeakerAccess")
  private SettingsNoFamilyViewHolder(View itemView) {
    super(itemView);
  }

  // endregion

  // region Lifecycle

  @Override
  public void onBind(FamilySettingsNoFamilyViewModel object) {
    // Nothing to do here as there is no dynamic views to bind
  }

  // endregion
}
