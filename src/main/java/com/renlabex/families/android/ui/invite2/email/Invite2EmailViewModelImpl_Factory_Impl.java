/*
 * Adapts the delegate factory to the Invite2EmailViewModelImpl.Factory interface, so callers ask
 * for a view model with only a mode and an initial email. Both static creators wrap one new
 * adapter in InstanceFactory, which returns that same adapter from every get.
 */
package com.renlabex.families.android.ui.invite2.email;

import com.renlabex.families.android.ui.invite2.Invite2Mode;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class Invite2EmailViewModelImpl_Factory_Impl implements Invite2EmailViewModelImpl.Factory {
  private final Invite2EmailViewModelImpl_Factory delegateFactory;

  Invite2EmailViewModelImpl_Factory_Impl(Invite2EmailViewModelImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public Invite2EmailViewModelImpl create(Invite2Mode mode, String initialEmail) {
    // Forwards both arguments unchanged; the delegate fills in the application and the service
    // factory.
    return delegateFactory.get(mode, initialEmail);
  }

  public static Provider<Invite2EmailViewModelImpl.Factory> create(
      Invite2EmailViewModelImpl_Factory delegateFactory) {
    return InstanceFactory.create(new Invite2EmailViewModelImpl_Factory_Impl(delegateFactory));
  }

  /**
   * Same as create, but typed as Dagger's own Provider interface.
   */
  public static dagger.internal.Provider<Invite2EmailViewModelImpl.Factory> createFactoryProvider(
      Invite2EmailViewModelImpl_Factory delegateFactory) {
    return InstanceFactory.create(new Invite2EmailViewModelImpl_Factory_Impl(delegateFactory));
  }
}
