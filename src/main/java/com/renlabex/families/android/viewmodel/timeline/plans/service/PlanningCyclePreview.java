/*
 * Read-only data for a planning cycle row: title, author, child and comment counts, last update
 * and subtitle, plus the descriptor that identifies the cycle.
 */
package com.renlabex.families.android.viewmodel.timeline.plans.service;

import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.common.UserPreview;

import java.util.Date;

public interface PlanningCyclePreview extends PlanningCycleDescriptor.Convertible {

  Optional<String> title();

  UserPreview user();

  Optional<Integer> childCount();

  Optional<Integer> commentCount();

  Date updatedAt();

  String displaySubtitle();
}
