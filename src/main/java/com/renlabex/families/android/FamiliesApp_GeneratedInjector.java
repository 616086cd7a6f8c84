package com.renlabex.families.android;

import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface FamiliesApp_GeneratedInjector {
  /**
   * Hilt entry point that injects FamiliesApp's fields within the singleton component.
   */
  void injectFamiliesApp(FamiliesApp familiesApp);
}
