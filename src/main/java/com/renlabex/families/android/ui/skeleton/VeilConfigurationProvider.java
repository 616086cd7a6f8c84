package com.renlabex.families.android.ui.skeleton;

/**
 * A view that tells a {@link VeilLayout} how its placeholder shape is drawn.
 */
public interface VeilConfigurationProvider {
    VeilLayout.Configuration getVeilConfiguration();
}
