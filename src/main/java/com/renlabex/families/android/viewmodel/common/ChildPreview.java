/*
 * Declares a child preview type that adds nothing beyond UserPreview.
 */
package com.renlabex.families.android.viewmodel.common;

public interface ChildPreview extends UserPreview { }
