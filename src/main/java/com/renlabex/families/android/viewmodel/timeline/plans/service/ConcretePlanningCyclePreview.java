/*
 * Adapts a PlanningCycle entity to the preview interface, and each call reads from the wrapped
 * entity. The nullable title and counts become Optionals, so each caller picks its own default,
 * and a missing user becomes the shared EmptyUserPreview instance. The update date, subtitle and
 * descriptor pass through exactly as the entity returns them.
 */
package com.renlabex.families.android.viewmodel.timeline.plans.service;

import com.renlabex.families.android.model.entity.PlanningCycle;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.common.ConcreteUserPreview;
import com.renlabex.families.android.viewmodel.common.EmptyUserPreview;
import com.renlabex.families.android.viewmodel.common.UserPreview;

import java.util.Date;

final class ConcretePlanningCyclePreview implements PlanningCyclePreview {

  private final PlanningCycle planningCycle;

  ConcretePlanningCyclePreview(PlanningCycle planningCycle) {
    this.planningCycle = planningCycle;
  }

  @Override public Optional<String> title() {
    return Optional.ofNullable(planningCycle.title());
  }

  @Override public UserPreview user() {
    // ConcreteUserPreview is built only when the entity has a user.
    return Optional.ofNullable(planningCycle.user())
      .<UserPreview>map(ConcreteUserPreview::new)
      .orElseGet(() -> EmptyUserPreview.INSTANCE);
  }

  @Override public Optional<Integer> childCount() {
    return Optional.ofNullable(planningCycle.childCount());
  }

  @Override public Optional<Integer> commentCount() {
    return Optional.ofNullable(planningCycle.commentCount());
  }

  @Override public Date updatedAt() {
    return planningCycle.updatedAt();
  }

  @Override public String displaySubtitle() {
    return planningCycle.displaySubtitle();
  }

  @Override public PlanningCycleDescriptor planningCycleDescriptor() {
    return planningCycle.planningCycleDescriptor();
  }
}
