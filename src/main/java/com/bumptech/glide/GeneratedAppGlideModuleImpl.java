/*
 * Bridges Glide's generated module hooks to the app's FamiliesGlideModule. One instance is created
 * in the constructor, and applyOptions, registerComponents and isManifestParsingEnabled each
 * forward to it unchanged. The excluded classes and the request manager factory are fixed here.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.renlabex.families.android.utility.glide.FamiliesGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Glide's generated entry point for the app's {@link FamiliesGlideModule}: Glide looks this class
 * up by name and hands it its options and registry.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final FamiliesGlideModule appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new FamiliesGlideModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    // Returns an empty set, so no module class is excluded.
    return Collections.emptySet();
  }

  @Override
  @NonNull
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    // Each call builds a new factory, and that factory makes GlideRequests the request manager
    // type.
    return new GeneratedRequestManagerFactory();
  }
}
