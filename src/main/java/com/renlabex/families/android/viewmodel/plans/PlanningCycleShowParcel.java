/*
 * Value that carries the planning cycle to show and an optional subtitle, stored under a single
 * Bundle key. save puts it into a Bundle. from reads it back, preferring saved instance state and
 * falling back to the Intent extra under the same key.
 */
package com.renlabex.families.android.viewmodel.plans;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.renlabex.families.android.viewmodel.timeline.plans.service.PlanningCycleDescriptor;

@AutoValue
abstract class PlanningCycleShowParcel implements Parcelable {

  private static final String BUNDLE_KEY = "PlanningCycleShowParcel";

  Bundle save(Bundle bundle) {
    bundle.putParcelable(BUNDLE_KEY, this);
    return bundle;
  }

  static PlanningCycleShowParcel from(Bundle bundle, Intent intent) {
    if (bundle != null) {
      PlanningCycleShowParcel parcel = bundle.getParcelable(BUNDLE_KEY);
      if (parcel != null) {
        return parcel;
      }
    }
    // Yields null when neither source has the key, and PlanningCycleShowViewModelImpl.with rejects
    // that case.
    return intent.getParcelableExtra(BUNDLE_KEY);
  }

  static PlanningCycleShowParcel create(
      PlanningCycleDescriptor planningCycleDescriptor,
      String displaySubtitle) {
    return new AutoValue_PlanningCycleShowParcel(planningCycleDescriptor, displaySubtitle);
  }

  abstract PlanningCycleDescriptor planningCycleDescriptor();

  @Nullable abstract String displaySubtitle();
}
