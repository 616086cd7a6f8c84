/*
 * Adapts ChildShowViewModelImpl_Factory to the ChildShowViewModelImpl.Factory interface by
 * forwarding create(child) to the delegate's get. Both static methods wrap one adapter in an
 * InstanceFactory, so every get on the returned provider yields that same adapter.
 */
package com.renlabex.families.android.ui.child.show;

import com.renlabex.families.android.data.service.user.ChildDescriptor;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ChildShowViewModelImpl_Factory_Impl implements ChildShowViewModelImpl.Factory {
  private final ChildShowViewModelImpl_Factory delegateFactory;

  ChildShowViewModelImpl_Factory_Impl(ChildShowViewModelImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ChildShowViewModelImpl create(ChildDescriptor child) {
    return delegateFactory.get(child);
  }

  public static Provider<ChildShowViewModelImpl.Factory> create(
      ChildShowViewModelImpl_Factory delegateFactory) {
    return InstanceFactory.create(new ChildShowViewModelImpl_Factory_Impl(delegateFactory));
  }

  /**
   * Does the same as create but returns the dagger.internal.Provider type.
   */
  public static dagger.internal.Provider<ChildShowViewModelImpl.Factory> createFactoryProvider(
      ChildShowViewModelImpl_Factory delegateFactory) {
    return InstanceFactory.create(new ChildShowViewModelImpl_Factory_Impl(delegateFactory));
  }
}
