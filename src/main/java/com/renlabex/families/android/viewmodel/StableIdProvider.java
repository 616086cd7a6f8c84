package com.renlabex.families.android.viewmodel;

/**
 * Provide a stable id
 */
public interface StableIdProvider {
  /** Provide a stable id */
  int stableId();
}
