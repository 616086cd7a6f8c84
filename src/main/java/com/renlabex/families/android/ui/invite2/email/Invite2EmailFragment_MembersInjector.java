/*
 * Fills the email invite fragment's view model factory field from a Dagger provider. injectMembers
 * asks the provider for a factory and hands it to the static setter, which writes the field.
 */
package com.renlabex.families.android.ui.invite2.email;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Invite2EmailFragment_MembersInjector implements MembersInjector<Invite2EmailFragment> {
  private final Provider<Invite2EmailViewModel.Factory> viewModelAssistedFactoryProvider;

  public Invite2EmailFragment_MembersInjector(
      Provider<Invite2EmailViewModel.Factory> viewModelAssistedFactoryProvider) {
    this.viewModelAssistedFactoryProvider = viewModelAssistedFactoryProvider;
  }

  public static MembersInjector<Invite2EmailFragment> create(
      Provider<Invite2EmailViewModel.Factory> viewModelAssistedFactoryProvider) {
    return new Invite2EmailFragment_MembersInjector(viewModelAssistedFactoryProvider);
  }

  @Override
  public void injectMembers(Invite2EmailFragment instance) {
    // The provider is consulted here at injection time, not when the injector is built, so the
    // factory is resolved only once a fragment needs it.
    injectViewModelAssistedFactory(instance, viewModelAssistedFactoryProvider.get());
  }

  public static void injectViewModelAssistedFactory(Invite2EmailFragment instance,
      Invite2EmailViewModel.Factory viewModelAssistedFactory) {
    // Writes the field directly, so the fragment must keep it non-private and visible to this
    // package.
    instance.viewModelAssistedFactory = viewModelAssistedFactory;
  }
}
