/*
 * Builds an ApplicationVersionMigrator from a MigrationModule and a Context. The module is fixed
 * at construction, while the Context comes from its provider at each get(). A provider that yields
 * different Contexts therefore yields migrators built on different Contexts. The result is
 * null-checked before it reaches consumers.
 */
package com.renlabex.families.android.di.data;

import android.content.Context;

import com.renlabex.families.android.utility.migration.ApplicationVersionMigrator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MigrationModule_ProvideApplicationVersionMigratorFactory implements Factory<ApplicationVersionMigrator> {
  private final MigrationModule module;

  /**
   * Resolved lazily, only when get() runs, not when the factory is created.
   */
  private final Provider<Context> contextProvider;

  public MigrationModule_ProvideApplicationVersionMigratorFactory(MigrationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApplicationVersionMigrator get() {
    return provideApplicationVersionMigrator(module, contextProvider.get());
  }

  public static MigrationModule_ProvideApplicationVersionMigratorFactory create(
      MigrationModule module, Provider<Context> contextProvider) {
    return new MigrationModule_ProvideApplicationVersionMigratorFactory(module, contextProvider);
  }

  public static ApplicationVersionMigrator provideApplicationVersionMigrator(MigrationModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationVersionMigrator(context));
  }
}
