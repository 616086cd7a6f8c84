/*
 * Fills the viewModelAssistedFactory field of a CentreShowFragment. injectMembers fetches the
 * factory from the stored provider and passes it to the static setter, which writes the field
 * directly.
 */
package com.renlabex.families.android.ui.centre.show;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CentreShowFragment_MembersInjector implements MembersInjector<CentreShowFragment> {
  private final Provider<CentreShowViewModel.Factory> viewModelAssistedFactoryProvider;

  public CentreShowFragment_MembersInjector(
      Provider<CentreShowViewModel.Factory> viewModelAssistedFactoryProvider) {
    this.viewModelAssistedFactoryProvider = viewModelAssistedFactoryProvider;
  }

  public static MembersInjector<CentreShowFragment> create(
      Provider<CentreShowViewModel.Factory> viewModelAssistedFactoryProvider) {
    return new CentreShowFragment_MembersInjector(viewModelAssistedFactoryProvider);
  }

  @Override
  public void injectMembers(CentreShowFragment instance) {
    // A fresh get is made on every injection, so any reuse of the factory across fragments depends
    // on the provider.
    injectViewModelAssistedFactory(instance, viewModelAssistedFactoryProvider.get());
  }

  /**
   * This writes the field without a null check. The field must be accessible from this package for
   * the assignment to compile.
   */
  public static void injectViewModelAssistedFactory(CentreShowFragment instance,
      CentreShowViewModel.Factory viewModelAssistedFactory) {
    instance.viewModelAssistedFactory = viewModelAssistedFactory;
  }
}
