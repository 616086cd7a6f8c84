/*
 * Supplies the SessionRegistrar from SessionModule's companion object. With no dependencies the
 * factory holds no state, so create() always returns one shared instance, while each get() still
 * calls the companion.
 */
package com.renlabex.families.android.di.data;

import com.renlabex.families.android.data.session.SessionRegistrar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModule_Companion_ProvideSessionRegistrarFactory implements Factory<SessionRegistrar> {
  @Override
  public SessionRegistrar get() {
    return provideSessionRegistrar();
  }

  public static SessionModule_Companion_ProvideSessionRegistrarFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SessionRegistrar provideSessionRegistrar() {
    return Preconditions.checkNotNullFromProvides(SessionModule.Companion.provideSessionRegistrar());
  }

  /**
   * Loaded only when create() first reads INSTANCE, and the JVM runs its initialiser once, so
   * concurrent first calls still get one factory.
   */
  private static final class InstanceHolder {
    private static final SessionModule_Companion_ProvideSessionRegistrarFactory INSTANCE = new SessionModule_Companion_ProvideSessionRegistrarFactory();
  }
}
