/*
 * Declares the one method through which a PlanningCycleShowActivity instance receives its injected
 * members.
 */
package com.renlabex.families.android.activity;

public interface PlanningCycleShowActivity_GeneratedInjector {
  void injectPlanningCycleShowActivity(PlanningCycleShowActivity planningCycleShowActivity);
}
