/*
 * Adapts CentreShowViewModelImpl_Factory to the CentreShowViewModelImpl.Factory interface by
 * forwarding create(centre) to the delegate's get. The static methods wrap a single adapter in an
 * InstanceFactory, so the provider they return always yields that same adapter.
 */
package com.renlabex.families.android.ui.centre.show;

import com.renlabex.families.android.data.service.feature.centre.CentreDescriptor;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CentreShowViewModelImpl_Factory_Impl implements CentreShowViewModelImpl.Factory {
  private final CentreShowViewModelImpl_Factory delegateFactory;

  CentreShowViewModelImpl_Factory_Impl(CentreShowViewModelImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CentreShowViewModelImpl create(CentreDescriptor centre) {
    return delegateFactory.get(centre);
  }

  public static Provider<CentreShowViewModelImpl.Factory> create(
      CentreShowViewModelImpl_Factory delegateFactory) {
    return InstanceFactory.create(new CentreShowViewModelImpl_Factory_Impl(delegateFactory));
  }

  /**
   * Does the same as create but returns the dagger.internal.Provider type.
   */
  public static dagger.internal.Provider<CentreShowViewModelImpl.Factory> createFactoryProvider(
      CentreShowViewModelImpl_Factory delegateFactory) {
    return InstanceFactory.create(new CentreShowViewModelImpl_Factory_Impl(delegateFactory));
  }
}
