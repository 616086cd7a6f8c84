/*
 * Adapts the delegate factory to the Invite2IndexViewModelImpl.Factory interface, so callers ask
 * for a view model with only a mode. Both static creators wrap one new adapter in InstanceFactory,
 * which returns that same adapter from every get.
 */
package com.renlabex.families.android.ui.invite2.index;

import com.renlabex.families.android.ui.invite2.Invite2Mode;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class Invite2IndexViewModelImpl_Factory_Impl implements Invite2IndexViewModelImpl.Factory {
  private final Invite2IndexViewModelImpl_Factory delegateFactory;

  Invite2IndexViewModelImpl_Factory_Impl(Invite2IndexViewModelImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public Invite2IndexViewModelImpl create(Invite2Mode mode) {
    // Forwards the mode unchanged; the delegate fills in the application and the service factory.
    return delegateFactory.get(mode);
  }

  public static Provider<Invite2IndexViewModelImpl.Factory> create(
      Invite2IndexViewModelImpl_Factory delegateFactory) {
    return InstanceFactory.create(new Invite2IndexViewModelImpl_Factory_Impl(delegateFactory));
  }

  /**
   * Same as create, but typed as Dagger's own Provider interface.
   */
  public static dagger.internal.Provider<Invite2IndexViewModelImpl.Factory> createFactoryProvider(
      Invite2IndexViewModelImpl_Factory delegateFactory) {
    return InstanceFactory.create(new Invite2IndexViewModelImpl_Factory_Impl(delegateFactory));
  }
}
