/*
 * Fills the index invite fragment's view model factory field from a Dagger provider. injectMembers
 * asks the provider for a factory and hands it to the static setter, which writes the field.
 */
package com.renlabex.families.android.ui.invite2.index;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Invite2IndexFragment_MembersInjector implements MembersInjector<Invite2IndexFragment> {
  private final Provider<Invite2IndexViewModel.Factory> viewModelAssistedFactoryProvider;

  public Invite2IndexFragment_MembersInjector(
      Provider<Invite2IndexViewModel.Factory> viewModelAssistedFactoryProvider) {
    this.viewModelAssistedFactoryProvider = viewModelAssistedFactoryProvider;
  }

  public static MembersInjector<Invite2IndexFragment> create(
      Provider<Invite2IndexViewModel.Factory> viewModelAssistedFactoryProvider) {
    return new Invite2IndexFragment_MembersInjector(viewModelAssistedFactoryProvider);
  }

  @Override
  public void injectMembers(Invite2IndexFragment instance) {
    // The provider is consulted here at injection time, not when the injector is built, so the
    // factory is resolved only once a fragment needs it.
    injectViewModelAssistedFactory(instance, viewModelAssistedFactoryProvider.get());
  }

  public static void injectViewModelAssistedFactory(Invite2IndexFragment instance,
      Invite2IndexViewModel.Factory viewModelAssistedFactory) {
    // Writes the field directly, so the fragment must keep it non-private and visible to this
    // package.
    instance.viewModelAssistedFactory = viewModelAssistedFactory;
  }
}
