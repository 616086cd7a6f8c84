/*
 * Fills the viewModelAssistedFactory field of a ChildShowFragment. injectMembers fetches the
 * factory from the stored provider and passes it to the static setter, which assigns the field
 * directly.
 */
package com.renlabex.families.android.ui.child.show;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChildShowFragment_MembersInjector implements MembersInjector<ChildShowFragment> {
  private final Provider<ChildShowViewModel.Factory> viewModelAssistedFactoryProvider;

  public ChildShowFragment_MembersInjector(
      Provider<ChildShowViewModel.Factory> viewModelAssistedFactoryProvider) {
    this.viewModelAssistedFactoryProvider = viewModelAssistedFactoryProvider;
  }

  public static MembersInjector<ChildShowFragment> create(
      Provider<ChildShowViewModel.Factory> viewModelAssistedFactoryProvider) {
    return new ChildShowFragment_MembersInjector(viewModelAssistedFactoryProvider);
  }

  @Override
  public void injectMembers(ChildShowFragment instance) {
    // Every injection calls get again, so whether fragments share one factory depends on the
    // provider.
    injectViewModelAssistedFactory(instance, viewModelAssistedFactoryProvider.get());
  }

  /**
   * The field is assigned without a null check and must be visible from this package.
   */
  public static void injectViewModelAssistedFactory(ChildShowFragment instance,
      ChildShowViewModel.Factory viewModelAssistedFactory) {
    instance.viewModelAssistedFactory = viewModelAssistedFactory;
  }
}
