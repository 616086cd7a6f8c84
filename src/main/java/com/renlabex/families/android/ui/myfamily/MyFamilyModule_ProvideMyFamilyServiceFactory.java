/*
 * Dagger factory that builds a MyFamilyService by passing a UserService from its provider into
 * MyFamilyModule.provideMyFamilyService. get() resolves that dependency and delegates to the
 * static provide method, which also serves callers that already hold a UserService.
 */
package com.renlabex.families.android.ui.myfamily;

import com.renlabex.families.android.data.service.feature.myfamily.MyFamilyService;
import com.renlabex.families.android.data.service.user.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyFamilyModule_ProvideMyFamilyServiceFactory implements Factory<MyFamilyService> {
  private final MyFamilyModule module;

  private final Provider<UserService> userServiceProvider;

  public MyFamilyModule_ProvideMyFamilyServiceFactory(MyFamilyModule module,
      Provider<UserService> userServiceProvider) {
    this.module = module;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public MyFamilyService get() {
    // The UserService is fetched from its provider on every get(), so whether it is shared depends
    // on that provider's scope.
    return provideMyFamilyService(module, userServiceProvider.get());
  }

  public static MyFamilyModule_ProvideMyFamilyServiceFactory create(MyFamilyModule module,
      Provider<UserService> userServiceProvider) {
    return new MyFamilyModule_ProvideMyFamilyServiceFactory(module, userServiceProvider);
  }

  public static MyFamilyService provideMyFamilyService(MyFamilyModule instance,
      UserService userService) {
    // Throws NullPointerException if the module method returns null, so a MyFamilyService obtained
    // here is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideMyFamilyService(userService));
  }
}
