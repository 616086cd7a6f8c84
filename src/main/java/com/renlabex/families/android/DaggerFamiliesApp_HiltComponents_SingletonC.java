/*
 * Builds and holds the app's dependency graph as a tree of components. One application-wide
 * component sits at the root, activity-retained and service components are made from it, and
 * activity, fragment, view and ViewModel components sit below those. Each component stores
 * references to its ancestors and passes them to its children's builders, so a child reaches
 * parent bindings without copying them. Most bindings go through a per-component SwitchingProvider
 * that dispatches on an integer id, and scoped ones are wrapped in DoubleCheck or SingleCheck so
 * each is built on first use, not when its component is created. The root must be built through
 * its Builder with an ApplicationContextModule before anything else; it then injects the
 * application object and serves every descendant component.
 */
package com.renlabex.families.android;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.android.play.core.review.ReviewManager;
import com.google.gson.Gson;
import com.renlabex.families.android.activity.BaseActivity;
import com.renlabex.families.android.activity.BaseActivity_MembersInjector;
import com.renlabex.families.android.activity.PlanningCycleShowActivity;
import com.renlabex.families.android.activity.PlanningCycleShowActivity_MembersInjector;
import com.renlabex.families.android.activity.StoryShowActivity;
import com.renlabex.families.android.activity.StoryShowActivity_MembersInjector;
import com.renlabex.families.android.data.api.Api;
import com.renlabex.families.android.data.api.AuthedOkHttpClientFactory;
import com.renlabex.families.android.data.api.AuthedRetrofitFactory;
import com.renlabex.families.android.data.api.GooglePlayProviderInstaller;
import com.renlabex.families.android.data.api.UnauthedApi;
import com.renlabex.families.android.data.authentication.AuthenticationService;
import com.renlabex.families.android.data.authentication.TransientAuthInterceptor;
import com.renlabex.families.android.data.persistence.database.DatabaseOpenHelper;
import com.renlabex.families.android.data.persistence.remoteconfig.RemoteConfigurableStore;
import com.renlabex.families.android.data.persistence.secure.SecureStore;
import com.renlabex.families.android.data.persistence.sharedpreferences.SessionStore;
import com.renlabex.families.android.data.persistence.sharedpreferences.SharedPreferenceStore;
import com.renlabex.families.android.data.service.Daemon;
import com.renlabex.families.android.data.service.feature.activity.ActivityStreamService;
import com.renlabex.families.android.data.service.feature.activity.ActivityStreamServiceModule;
import com.renlabex.families.android.data.service.feature.activity.ActivityStreamServiceModule_ProvideActivityStreamServiceFactory;
import com.renlabex.families.android.data.service.feature.availability.FeatureAvailabilityDaemon;
import com.renlabex.families.android.data.service.feature.availability.FeatureAvailabilityDaemonModule;
import com.renlabex.families.android.data.service.feature.availability.FeatureAvailabilityDaemonModule_ProvideFeatureAvailabilityDaemonAsDaemonFactory;
import com.renlabex.families.android.data.service.feature.availability.FeatureAvailabilityDaemonModule_ProvideFeatureAvailabilityDaemonFactory;
import com.renlabex.families.android.data.service.feature.centre.CentreDescriptor;
import com.renlabex.families.android.data.service.feature.centre.CentreShowService;
import com.renlabex.families.android.data.service.feature.centre.CentreShowServiceModule;
import com.renlabex.families.android.data.service.feature.centre.CentreShowServiceModule_ProvideCentreShowServiceFactoryFactory;
import com.renlabex.families.android.data.service.feature.child.show.ChildShowService;
import com.renlabex.families.android.data.service.feature.invite2.email.Invite2EmailService;
import com.renlabex.families.android.data.service.feature.invite2.index.Invite2IndexService;
import com.renlabex.families.android.data.service.feature.myfamily.MyFamilyService;
import com.renlabex.families.android.data.service.feature.settings.SettingsService;
import com.renlabex.families.android.data.service.user.ChildDescriptor;
import com.renlabex.families.android.data.service.user.FamiliesUserService;
import com.renlabex.families.android.data.service.userexperience.UserExperienceServiceImpl;
import com.renlabex.families.android.data.session.FamiliesSessionMigrator;
import com.renlabex.families.android.data.session.Session;
import com.renlabex.families.android.data.session.SessionService;
import com.renlabex.families.android.di.FirebaseModule;
import com.renlabex.families.android.di.FirebaseModule_ProvideCrashReporterFactory;
import com.renlabex.families.android.di.LifecycleModule;
import com.renlabex.families.android.di.LifecycleModule_ProvideProcessLifecycleFactory;
import com.renlabex.families.android.di.LifecycleModule_ProvideProcessLifecycleObservableFactory;
import com.renlabex.families.android.di.data.ExecutionModule;
import com.renlabex.families.android.di.data.ExecutionModule_ProvideIOSchedulerFactory;
import com.renlabex.families.android.di.data.JsonModule;
import com.renlabex.families.android.di.data.JsonModule_ProvideGsonFactory;
import com.renlabex.families.android.di.data.MigrationModule;
import com.renlabex.families.android.di.data.MigrationModule_ProvideApplicationVersionMigratorFactory;
import com.renlabex.families.android.di.data.SessionModule_Companion_ProvideAuthenticationServiceFactoryFactory;
import com.renlabex.families.android.di.data.SessionModule_Companion_ProvideDatabaseOpenHelperFactory;
import com.renlabex.families.android.di.data.SessionModule_Companion_ProvideFamiliesSessionMigratorFactory;
import com.renlabex.families.android.di.data.SessionModule_Companion_ProvideSessionFactoryFactory;
import com.renlabex.families.android.di.data.SessionModule_Companion_ProvideSessionRegistrarFactory;
import com.renlabex.families.android.di.data.SessionModule_Companion_ProvideSessionServiceFactory;
import com.renlabex.families.android.di.data.StorageModule;
import com.renlabex.families.android.di.data.StorageModule_ProvideRemoteConfigurableStoreFactory;
import com.renlabex.families.android.di.data.StorageModule_ProvideSecureStoreFactory;
import com.renlabex.families.android.di.data.StorageModule_ProvideSessionStoreFactoryFactory;
import com.renlabex.families.android.di.data.StorageModule_ProvideSharedPreferenceStoreFactory;
import com.renlabex.families.android.di.data.UserModule_Companion_ProvideUserServiceFactory;
import com.renlabex.families.android.di.data.network.NetworkModule;
import com.renlabex.families.android.di.data.network.NetworkModule_ProvideAcceptsLanguageInterceptorFactory;
import com.renlabex.families.android.di.data.network.NetworkModule_ProvideApiFactoryFactory;
import com.renlabex.families.android.di.data.network.NetworkModule_ProvideAuthedOkHttpClientFactoryFactory;
import com.renlabex.families.android.di.data.network.NetworkModule_ProvideAuthedRetrofitFactoryFactory;
import com.renlabex.families.android.di.data.network.NetworkModule_ProvideDefaultOkHttpClientFactory;
import com.renlabex.families.android.di.data.network.NetworkModule_ProvideDefaultRetrofitFactory;
import com.renlabex.families.android.di.data.network.NetworkModule_ProvideDnsFactory;
import com.renlabex.families.android.di.data.network.NetworkModule_ProvideGsonConverterFactoryFactory;
import com.renlabex.families.android.di.data.network.NetworkModule_ProvidePrimeNetworkInterceptorFactory;
import com.renlabex.families.android.di.data.network.NetworkModule_ProvideProviderInstallerFactory;
import com.renlabex.families.android.di.data.network.NetworkModule_ProvideRestInterceptorFactory;
import com.renlabex.families.android.di.data.network.NetworkModule_ProvideRxJava3CallAdapterFactoryFactory;
import com.renlabex.families.android.di.data.network.NetworkModule_ProvideRxJavaCallAdapterFactoryFactory;
import com.renlabex.families.android.di.data.network.NetworkModule_ProvideTransientAuthInterceptorFactory;
import com.renlabex.families.android.di.data.network.NetworkModule_ProvideTransientAuthedOkHttpClientFactory;
import com.renlabex.families.android.di.data.network.NetworkModule_ProvideUnauthedApiFactory;
import com.renlabex.families.android.di.data.service.IntercomDaemonModule;
import com.renlabex.families.android.di.data.service.IntercomDaemonModule_ProvidesIntercomDaemonFactory;
import com.renlabex.families.android.di.data.service.UserExperienceServiceModule_Companion_ProvideUserExperienceServiceImplFactory;
import com.renlabex.families.android.di.ui.ReviewManagerModule;
import com.renlabex.families.android.di.ui.ReviewManagerModule_ProvideReviewManagerFactory;
import com.renlabex.families.android.fragment.capture.moment.CaptureMomentFragment;
import com.renlabex.families.android.fragment.capture.moment.CaptureMomentFragment_MembersInjector;
import com.renlabex.families.android.ui.activity.ActivityStreamFragment;
import com.renlabex.families.android.ui.activity.ActivityStreamViewModelImpl;
import com.renlabex.families.android.ui.activity.ActivityStreamViewModelImpl_HiltModules;
import com.renlabex.families.android.ui.centre.show.CentreShowFragment;
import com.renlabex.families.android.ui.centre.show.CentreShowFragment_MembersInjector;
import com.renlabex.families.android.ui.centre.show.CentreShowViewModelImpl;
import com.renlabex.families.android.ui.child.show.ChildShowFragment;
import com.renlabex.families.android.ui.child.show.ChildShowFragment_MembersInjector;
import com.renlabex.families.android.ui.child.show.ChildShowModule_Companion_ProvideChildShowServiceFactoryFactory;
import com.renlabex.families.android.ui.child.show.ChildShowViewModelImpl;
import com.renlabex.families.android.ui.invite2.Invite2Mode;
import com.renlabex.families.android.ui.invite2.email.Invite2EmailFragment;
import com.renlabex.families.android.ui.invite2.email.Invite2EmailFragment_MembersInjector;
import com.renlabex.families.android.ui.invite2.email.Invite2EmailModule_Companion_ProvideInvite2EmailServiceFactoryFactory;
import com.renlabex.families.android.ui.invite2.email.Invite2EmailViewModelImpl;
import com.renlabex.families.android.ui.invite2.index.Invite2IndexFragment;
import com.renlabex.families.android.ui.invite2.index.Invite2IndexFragment_MembersInjector;
import com.renlabex.families.android.ui.invite2.index.Invite2IndexModule_Companion_ProvideInvite2IndexServiceFactoryFactory;
import com.renlabex.families.android.ui.invite2.index.Invite2IndexViewModelImpl;
import com.renlabex.families.android.ui.myfamily.MyFamilyFragment;
import com.renlabex.families.android.ui.myfamily.MyFamilyModule;
import com.renlabex.families.android.ui.myfamily.MyFamilyModule_ProvideMyFamilyServiceFactory;
import com.renlabex.families.android.ui.myfamily.MyFamilyViewModelImpl;
import com.renlabex.families.android.ui.myfamily.MyFamilyViewModelImpl_HiltModules;
import com.renlabex.families.android.ui.settings.SettingsFragment;
import com.renlabex.families.android.ui.settings.SettingsModule;
import com.renlabex.families.android.ui.settings.SettingsModule_ProvideSettingsServiceFactory;
import com.renlabex.families.android.ui.settings.SettingsViewModelImpl;
import com.renlabex.families.android.ui.settings.SettingsViewModelImpl_HiltModules;
import com.renlabex.families.android.utility.migration.ApplicationVersionMigrator;
import com.renlabex.families.android.utility.reporting.CrashReporter;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetBuilder;
import dagger.internal.SingleCheck;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Entry point for the root component; the private constructor leaves builder() as the only way to
 * obtain one.
 */
public final class DaggerFamiliesApp_HiltComponents_SingletonC {
  private DaggerFamiliesApp_HiltComponents_SingletonC() {
  }
  
  /**
   * Returns a new, independent Builder on each call; two builds yield two separate graphs, each
   * with its own singletons.
   */
  public static Builder builder() {
    return new Builder();
  }
  
  /**
   * Collects module instances for the root component before it is created; the last value passed
   * to a setter wins, and build() fills in whatever was left unset.
   */
  public static final class Builder {
    /**
     * A null field means "use the default"; a setter can never store null, because checkNotNull
     * throws NullPointerException before the assignment.
     */
    private ActivityStreamServiceModule activityStreamServiceModule;
    
    private ApplicationContextModule applicationContextModule;
    
    private CentreShowServiceModule centreShowServiceModule;
    
    private ExecutionModule executionModule;
    
    private FeatureAvailabilityDaemonModule featureAvailabilityDaemonModule;
    
    private FirebaseModule firebaseModule;
    
    private IntercomDaemonModule intercomDaemonModule;
    
    private JsonModule jsonModule;
    
    private LifecycleModule lifecycleModule;
    
    private MigrationModule migrationModule;
    
    private NetworkModule networkModule;
    
    private StorageModule storageModule;
    
    private Builder() {
    }
    
    /**
     * Supplies a caller-made module in place of the no-arg one build() would otherwise create;
     * every setter below follows the same pattern, and only applicationContextModule has no
     * default.
     */
    public Builder activityStreamServiceModule(
        ActivityStreamServiceModule activityStreamServiceModule) {
      this.activityStreamServiceModule = Preconditions.checkNotNull(activityStreamServiceModule);
      return this;
    }
    
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }
    
    public Builder centreShowServiceModule(CentreShowServiceModule centreShowServiceModule) {
      this.centreShowServiceModule = Preconditions.checkNotNull(centreShowServiceModule);
      return this;
    }
    
    public Builder executionModule(ExecutionModule executionModule) {
      this.executionModule = Preconditions.checkNotNull(executionModule);
      return this;
    }
    
    public Builder featureAvailabilityDaemonModule(
        FeatureAvailabilityDaemonModule featureAvailabilityDaemonModule) {
      this.featureAvailabilityDaemonModule = Preconditions.checkNotNull(featureAvailabilityDaemonModule);
      return this;
    }
    
    public Builder firebaseModule(FirebaseModule firebaseModule) {
      this.firebaseModule = Preconditions.checkNotNull(firebaseModule);
      return this;
    }
    
    public Builder intercomDaemonModule(IntercomDaemonModule intercomDaemonModule) {
      this.intercomDaemonModule = Preconditions.checkNotNull(intercomDaemonModule);
      return this;
    }
    
    public Builder jsonModule(JsonModule jsonModule) {
      this.jsonModule = Preconditions.checkNotNull(jsonModule);
      return this;
    }
    
    public Builder lifecycleModule(LifecycleModule lifecycleModule) {
      this.lifecycleModule = Preconditions.checkNotNull(lifecycleModule);
      return this;
    }
    
    public Builder migrationModule(MigrationModule migrationModule) {
      this.migrationModule = Preconditions.checkNotNull(migrationModule);
      return this;
    }
    
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
    
    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }
    
    /**
     * Fills in defaults and freezes the configuration into a SingletonCImpl. Example:
     * builder().applicationContextModule(ctxModule).build() leaves eleven fields null, so eleven
     * modules are made with their no-arg constructors and only the context module comes from the
     * caller. The builder keeps its fields afterwards, so a second build() makes a second graph
     * that shares the same module objects but none of the singletons.
     */
    public FamiliesApp_HiltComponents.SingletonC build() {
      if (activityStreamServiceModule == null) {
        this.activityStreamServiceModule = new ActivityStreamServiceModule();
      }
      // The context module has no default because the graph cannot get an application context any
      // other way; if it was never set, checkBuilderRequirement throws IllegalStateException here
      // and no component is created.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (centreShowServiceModule == null) {
        this.centreShowServiceModule = new CentreShowServiceModule();
      }
      if (executionModule == null) {
        this.executionModule = new ExecutionModule();
      }
      if (featureAvailabilityDaemonModule == null) {
        this.featureAvailabilityDaemonModule = new FeatureAvailabilityDaemonModule();
      }
      if (firebaseModule == null) {
        this.firebaseModule = new FirebaseModule();
      }
      if (intercomDaemonModule == null) {
        this.intercomDaemonModule = new IntercomDaemonModule();
      }
      if (jsonModule == null) {
        this.jsonModule = new JsonModule();
      }
      if (lifecycleModule == null) {
        this.lifecycleModule = new LifecycleModule();
      }
      if (migrationModule == null) {
        this.migrationModule = new MigrationModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      // Arguments are positional and follow the constructor's parameter order, which is
      // alphabetical by module type; since every parameter type is distinct, a swapped argument
      // fails to compile rather than silently miswiring the graph.
      return new SingletonCImpl(activityStreamServiceModule, applicationContextModule, centreShowServiceModule, executionModule, featureAvailabilityDaemonModule, firebaseModule, intercomDaemonModule, jsonModule, lifecycleModule, migrationModule, networkModule, storageModule);
    }
  }
  
  /**
   * The application-wide component. It owns the module instances and one provider field per
   * binding that has more than one consumer or needs a scope; bindings used in a single place are
   * built inline by the private helper methods instead. Nested component classes read these
   * private fields directly, which Java allows within one top-level class.
   */
  private static final class SingletonCImpl extends FamiliesApp_HiltComponents.SingletonC {
    /**
     * Module fields are read lazily by SwitchingProvider.get(), not by initialize(), so they only
     * need to be assigned before the first get(); the constructor does this before anything else
     * can call in.
     */
    private final ApplicationContextModule applicationContextModule;
    
    private final IntercomDaemonModule intercomDaemonModule;
    
    private final StorageModule storageModule;
    
    private final JsonModule jsonModule;
    
    private final NetworkModule networkModule;
    
    private final LifecycleModule lifecycleModule;
    
    private final ExecutionModule executionModule;
    
    private final FirebaseModule firebaseModule;
    
    private final MigrationModule migrationModule;
    
    private final CentreShowServiceModule centreShowServiceModule;
    
    private final ActivityStreamServiceModule activityStreamServiceModule;
    
    private final FeatureAvailabilityDaemonModule featureAvailabilityDaemonModule;
    
    /**
     * Self-reference handed to every SwitchingProvider and child builder, giving them one name for
     * the root whether code runs in this class or in a nested one.
     */
    private final SingletonCImpl singletonCImpl;
    
    /**
     * Each provider field is assigned once in initialize() and never reassigned. A get() that ran
     * before initialize() finished would find null fields and throw NullPointerException, so no
     * provider may be resolved from within the constructor.
     */
    private Provider<FeatureAvailabilityDaemon> provideFeatureAvailabilityDaemonProvider;
    
    private Provider<Gson> provideGsonProvider;
    
    private Provider<SecureStore> provideSecureStoreProvider;
    
    private Provider<SessionStore.Factory> provideSessionStoreFactoryProvider;
    
    private Provider<Session.Factory> provideSessionFactoryProvider;
    
    private Provider<OkHttpClient> provideDefaultOkHttpClientProvider;
    
    private Provider<Dns> provideDnsProvider;
    
    private Provider<GooglePlayProviderInstaller> provideProviderInstallerProvider;
    
    private Provider<Converter.Factory> provideGsonConverterFactoryProvider;
    
    private Provider<CallAdapter.Factory> provideRxJavaCallAdapterFactoryProvider;
    
    private Provider<CallAdapter.Factory> provideRxJava3CallAdapterFactoryProvider;
    
    private Provider<Retrofit> provideDefaultRetrofitProvider;
    
    private Provider<UnauthedApi> provideUnauthedApiProvider;
    
    private Provider<DatabaseOpenHelper> provideDatabaseOpenHelperProvider;
    
    private Provider<SessionService> provideSessionServiceProvider;
    
    private Provider<Observable<Lifecycle.Event>> provideProcessLifecycleObservableProvider;
    
    private Provider<Scheduler> provideIOSchedulerProvider;
    
    private Provider<FamiliesUserService> provideUserServiceProvider;
    
    private Provider<RemoteConfigurableStore> provideRemoteConfigurableStoreProvider;
    
    private Provider<SharedPreferenceStore> provideSharedPreferenceStoreProvider;
    
    private Provider<CrashReporter> provideCrashReporterProvider;
    
    private Provider<UserExperienceServiceImpl> provideUserExperienceServiceImplProvider;
    
    private Provider<Daemon> providesIntercomDaemonProvider;
    
    /**
     * The only root provider not wrapped in DoubleCheck: every get() builds a new Set, though its
     * members come from scoped providers and so are the same objects across calls.
     */
    private Provider<Set<Daemon> > setOfDaemonProvider;
    
    private Provider<ApplicationVersionMigrator> provideApplicationVersionMigratorProvider;
    
    private Provider<TransientAuthInterceptor> provideTransientAuthInterceptorProvider;
    
    private Provider<OkHttpClient> provideTransientAuthedOkHttpClientProvider;
    
    private Provider<CentreShowService.Factory> provideCentreShowServiceFactoryProvider;
    
    private Provider<ActivityStreamService> provideActivityStreamServiceProvider;
    
    private SingletonCImpl(ActivityStreamServiceModule activityStreamServiceModuleParam,
        ApplicationContextModule applicationContextModuleParam,
        CentreShowServiceModule centreShowServiceModuleParam, ExecutionModule executionModuleParam,
        FeatureAvailabilityDaemonModule featureAvailabilityDaemonModuleParam,
        FirebaseModule firebaseModuleParam, IntercomDaemonModule intercomDaemonModuleParam,
        JsonModule jsonModuleParam, LifecycleModule lifecycleModuleParam,
        MigrationModule migrationModuleParam, NetworkModule networkModuleParam,
        StorageModule storageModuleParam) {
      // Must run before initialize(), which passes this field into each SwitchingProvider; were it
      // still null there, every later get() on those providers would throw NullPointerException.
      this.singletonCImpl = this;
      this.featureAvailabilityDaemonModule = featureAvailabilityDaemonModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.intercomDaemonModule = intercomDaemonModuleParam;
      this.storageModule = storageModuleParam;
      this.jsonModule = jsonModuleParam;
      this.networkModule = networkModuleParam;
      this.lifecycleModule = lifecycleModuleParam;
      this.executionModule = executionModuleParam;
      this.firebaseModule = firebaseModuleParam;
      this.migrationModule = migrationModuleParam;
      this.centreShowServiceModule = centreShowServiceModuleParam;
      this.activityStreamServiceModule = activityStreamServiceModuleParam;
      // Runs only after every module field is set, so any provider resolved later sees the final
      // module instances.
      initialize(activityStreamServiceModuleParam, applicationContextModuleParam, centreShowServiceModuleParam, executionModuleParam, featureAvailabilityDaemonModuleParam, firebaseModuleParam, intercomDaemonModuleParam, jsonModuleParam, lifecycleModuleParam, migrationModuleParam, networkModuleParam, storageModuleParam);
    }
    
    /**
     * Creates every provider but resolves none of them: a SwitchingProvider only records its id,
     * and DoubleCheck defers the first real call until someone asks. So the assignment order need
     * not follow dependency order. For example, provideSessionFactoryProvider (id 7) is assigned
     * before provideSessionServiceProvider (id 4), even though case 7 reads that field. This works
     * because the field is only read inside get(), after initialize() has returned.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ActivityStreamServiceModule activityStreamServiceModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final CentreShowServiceModule centreShowServiceModuleParam,
        final ExecutionModule executionModuleParam,
        final FeatureAvailabilityDaemonModule featureAvailabilityDaemonModuleParam,
        final FirebaseModule firebaseModuleParam, final IntercomDaemonModule intercomDaemonModuleParam,
        final JsonModule jsonModuleParam, final LifecycleModule lifecycleModuleParam,
        final MigrationModule migrationModuleParam, final NetworkModule networkModuleParam,
        final StorageModule storageModuleParam) {
      // DoubleCheck makes the first get() build the value under a lock, and every later get()
      // returns that same object, giving one instance per root component even when threads race on
      // first use.
      this.provideFeatureAvailabilityDaemonProvider = DoubleCheck.provider(new SwitchingProvider<FeatureAvailabilityDaemon>(singletonCImpl, 1));
      // Gson (id 6) feeds ids 5, 8, 14, 17, 21 and 22 and the session migrator, so it is usually
      // among the first objects built.
      this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonCImpl, 6));
      this.provideSecureStoreProvider = DoubleCheck.provider(new SwitchingProvider<SecureStore>(singletonCImpl, 5));
      this.provideSessionStoreFactoryProvider = DoubleCheck.provider(new SwitchingProvider<SessionStore.Factory>(singletonCImpl, 8));
      this.provideSessionFactoryProvider = DoubleCheck.provider(new SwitchingProvider<Session.Factory>(singletonCImpl, 7));
      this.provideDnsProvider = DoubleCheck.provider(new SwitchingProvider<Dns>(singletonCImpl, 11));
      this.provideProviderInstallerProvider = DoubleCheck.provider(new SwitchingProvider<GooglePlayProviderInstaller>(singletonCImpl, 12));
      this.provideDefaultOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 10));
      this.provideGsonConverterFactoryProvider = DoubleCheck.provider(new SwitchingProvider<Converter.Factory>(singletonCImpl, 14));
      this.provideRxJavaCallAdapterFactoryProvider = DoubleCheck.provider(new SwitchingProvider<CallAdapter.Factory>(singletonCImpl, 15));
      this.provideRxJava3CallAdapterFactoryProvider = DoubleCheck.provider(new SwitchingProvider<CallAdapter.Factory>(singletonCImpl, 16));
      // Both the default Retrofit (id 13) and UnauthedApi (id 9) read the default client's
      // provider at get() time, so they end up holding one and the same OkHttpClient.
      this.provideDefaultRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 13));
      this.provideUnauthedApiProvider = DoubleCheck.provider(new SwitchingProvider<UnauthedApi>(singletonCImpl, 9));
      this.provideDatabaseOpenHelperProvider = DoubleCheck.provider(new SwitchingProvider<DatabaseOpenHelper>(singletonCImpl, 17));
      this.provideSessionServiceProvider = DoubleCheck.provider(new SwitchingProvider<SessionService>(singletonCImpl, 4));
      this.provideProcessLifecycleObservableProvider = DoubleCheck.provider(new SwitchingProvider<Observable<Lifecycle.Event>>(singletonCImpl, 18));
      this.provideIOSchedulerProvider = DoubleCheck.provider(new SwitchingProvider<Scheduler>(singletonCImpl, 19));
      this.provideUserServiceProvider = DoubleCheck.provider(new SwitchingProvider<FamiliesUserService>(singletonCImpl, 3));
      this.provideRemoteConfigurableStoreProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfigurableStore>(singletonCImpl, 21));
      this.provideSharedPreferenceStoreProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferenceStore>(singletonCImpl, 22));
      this.provideCrashReporterProvider = DoubleCheck.provider(new SwitchingProvider<CrashReporter>(singletonCImpl, 23));
      this.provideUserExperienceServiceImplProvider = DoubleCheck.provider(new SwitchingProvider<UserExperienceServiceImpl>(singletonCImpl, 20));
      this.providesIntercomDaemonProvider = DoubleCheck.provider(new SwitchingProvider<Daemon>(singletonCImpl, 2));
      // No scope wrapper: the daemon set is rebuilt on each get(); see case 0 below for its
      // contents.
      this.setOfDaemonProvider = new SwitchingProvider<Set<Daemon> >(singletonCImpl, 0);
      this.provideApplicationVersionMigratorProvider = DoubleCheck.provider(new SwitchingProvider<ApplicationVersionMigrator>(singletonCImpl, 24));
      this.provideTransientAuthInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<TransientAuthInterceptor>(singletonCImpl, 26));
      // Client id 25 depends on interceptor id 26, which depends on SessionService, so the first
      // get() of this client builds the whole session graph if nothing built it earlier.
      this.provideTransientAuthedOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 25));
      this.provideCentreShowServiceFactoryProvider = DoubleCheck.provider(new SwitchingProvider<CentreShowService.Factory>(singletonCImpl, 27));
      this.provideActivityStreamServiceProvider = DoubleCheck.provider(new SwitchingProvider<ActivityStreamService>(singletonCImpl, 28));
    }
    
    /**
     * Adapts the scoped FeatureAvailabilityDaemon into a Daemon for the daemon set. This helper is
     * not memoized, so the module method runs on every call from case 0, though always with the
     * same FeatureAvailabilityDaemon taken from its DoubleCheck provider.
     */
    private Daemon provideFeatureAvailabilityDaemonAsDaemon() {
      return FeatureAvailabilityDaemonModule_ProvideFeatureAvailabilityDaemonAsDaemonFactory.provideFeatureAvailabilityDaemonAsDaemon(featureAvailabilityDaemonModule, provideFeatureAvailabilityDaemonProvider.get());
    }
    
    /**
     * Called with the application instance; delegates to the helper that performs the member
     * injections in a fixed sequence.
     */
    @Override
    public void injectFamiliesApp(FamiliesApp familiesApp) {
      injectFamiliesApp2(familiesApp);
    }
    
    /**
     * No binding contributes to this set, so it is always empty and immutable.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }
    
    /**
     * Each call returns a fresh builder tied to this root; the caller must give it a
     * SavedStateHandleHolder before build().
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }
    
    /**
     * Each call returns a fresh builder; one ServiceC is made per Service passed to it.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }
    
    /**
     * Application-level interceptors for the default OkHttp client: two entries, each created by
     * its module method on every call. Only case 10 calls this, and that case is
     * DoubleCheck-wrapped, so the module methods run once per root. Being a Set, the result
     * carries no ordering contract, so the sequence of the two add calls does not rank the
     * interceptors.
     */
    private Set<Interceptor> fullInterceptorSetOfInterceptor() {
      return SetBuilder.<Interceptor>newSetBuilder(2).add(NetworkModule_ProvideRestInterceptorFactory.provideRestInterceptor(networkModule)).add(NetworkModule_ProvideAcceptsLanguageInterceptorFactory.provideAcceptsLanguageInterceptor(networkModule)).build();
    }
    
    /**
     * Network-level interceptors. The module method returns a collection that addAll merges in, so
     * it may contribute none, one or several interceptors; the size argument of 1 is only a
     * capacity hint.
     */
    private Set<Interceptor> networkInterceptorSetOfInterceptor() {
      return SetBuilder.<Interceptor>newSetBuilder(1).addAll(NetworkModule_ProvidePrimeNetworkInterceptorFactory.providePrimeNetworkInterceptor(networkModule)).build();
    }
    
    /**
     * Wraps the scoped Gson converter factory in a one-element set; each call creates a new set,
     * always holding the same factory.
     */
    private Set<Converter.Factory> setOfConverterFactory() {
      return Collections.<Converter.Factory>singleton(provideGsonConverterFactoryProvider.get());
    }
    
    /**
     * Both providers are scoped, so the default Retrofit (case 13) and the authed Retrofit factory
     * receive the same two adapter factory objects, each time inside a distinct Set instance.
     */
    private Set<CallAdapter.Factory> setOfCallAdapterFactory() {
      return SetBuilder.<CallAdapter.Factory>newSetBuilder(2).add(provideRxJavaCallAdapterFactoryProvider.get()).add(provideRxJava3CallAdapterFactoryProvider.get()).build();
    }
    
    /**
     * Unscoped: builds a new AuthenticationService.Factory around the shared UnauthedApi on each
     * call. Its only caller is case 7, so UnauthedApi (case 9) is resolved as part of the first
     * Session.Factory build.
     */
    private AuthenticationService.Factory authenticationServiceFactory() {
      return SessionModule_Companion_ProvideAuthenticationServiceFactoryFactory.provideAuthenticationServiceFactory(provideUnauthedApiProvider.get());
    }
    
    /**
     * Unscoped; receives the default client already built by case 10 rather than a fresh one, so
     * authed clients derive from that shared instance.
     */
    private AuthedOkHttpClientFactory authedOkHttpClientFactory() {
      return NetworkModule_ProvideAuthedOkHttpClientFactoryFactory.provideAuthedOkHttpClientFactory(networkModule, provideDefaultOkHttpClientProvider.get());
    }
    
    /**
     * Gets fresh Sets but the same converter and call-adapter factories that the default Retrofit
     * in case 13 uses.
     */
    private AuthedRetrofitFactory authedRetrofitFactory() {
      return NetworkModule_ProvideAuthedRetrofitFactoryFactory.provideAuthedRetrofitFactory(networkModule, setOfConverterFactory(), setOfCallAdapterFactory());
    }
    
    /**
     * Combines the two factories above into an Api.Factory; each call makes a new one of all three
     * objects, and only case 7 calls it.
     */
    private Api.Factory apiFactory() {
      return NetworkModule_ProvideApiFactoryFactory.provideApiFactory(networkModule, authedOkHttpClientFactory(), authedRetrofitFactory());
    }
    
    /**
     * Unscoped: a new migrator per call. Building it resolves the version migrator, Gson,
     * SessionService and FamiliesUserService, so injecting the application forces most of the
     * session and network graph into existence: ids 3 to 19 and id 24.
     */
    private FamiliesSessionMigrator familiesSessionMigrator() {
      return SessionModule_Companion_ProvideFamiliesSessionMigratorFactory.provideFamiliesSessionMigrator(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideApplicationVersionMigratorProvider.get(), provideGsonProvider.get(), provideSessionServiceProvider.get(), provideUserServiceProvider.get());
    }
    
    /**
     * The migrator is resolved eagerly in the second step, while the other members receive
     * unresolved providers that defer work to the application's own get() calls. Because the
     * migrator already built SessionService and the user service, later get() calls on those two
     * return the existing singletons.
     */
    private FamiliesApp injectFamiliesApp2(FamiliesApp instance) {
      // The application receives the unscoped set provider, so each get() on it yields a new Set
      // holding the five daemons.
      FamiliesApp_MembersInjector.injectDaemonProvider(instance, setOfDaemonProvider);
      FamiliesApp_MembersInjector.injectSessionMigrator(instance, familiesSessionMigrator());
      // These are the same DoubleCheck provider objects used everywhere else in the graph, so the
      // application and every other consumer see identical instances.
      FamiliesApp_MembersInjector.injectSessionServiceProvider(instance, provideSessionServiceProvider);
      FamiliesApp_MembersInjector.injectUserServiceProvider(instance, provideUserServiceProvider);
      FamiliesApp_MembersInjector.injectUnauthedApiProvider(instance, provideUnauthedApiProvider);
      // The transient-auth client and its interceptor (cases 25 and 26) are reached only through
      // this provider, so they stay unbuilt until the application asks for them.
      FamiliesApp_MembersInjector.injectTransientAuthedOkHttpClientProvider(instance, provideTransientAuthedOkHttpClientProvider);
      return instance;
    }
    
    /**
     * One class serves every root binding: the id selects the case in get(), and the stored root
     * reference gives access to modules and other providers. Ids mean something only within this
     * class, so adding a binding needs both a new case and a matching id in initialize(); an id
     * with no case falls to the default branch.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;
      
      private final int id;
      
      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }
      
      /**
       * The unchecked casts hold only because initialize() pairs each id with a provider field of
       * the matching type. Pairing, say, id 6 with a Provider<Scheduler> would compile, then fail
       * with ClassCastException where the value is used.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // Set<com.renlabex.families.android.data.service.Daemon>
          // Five daemons in a fixed list: feature availability, the module daemon from case 2,
          // SessionService, UserExperienceServiceImpl and FamiliesUserService. Resolving this set
          // builds the whole session graph as a side effect. SetBuilder rejects a null
          // contribution, and because the result is a Set, contributions that were equal objects
          // would collapse into one entry.
          return (T) SetBuilder.<Daemon>newSetBuilder(5).add(singletonCImpl.provideFeatureAvailabilityDaemonAsDaemon()).add(singletonCImpl.providesIntercomDaemonProvider.get()).add(singletonCImpl.provideSessionServiceProvider.get()).add(singletonCImpl.provideUserExperienceServiceImplProvider.get()).add(singletonCImpl.provideUserServiceProvider.get()).build();
          
          case 1: // com.renlabex.families.android.data.service.feature.availability.FeatureAvailabilityDaemon
          // Needs only the application context, so it can be built without touching the session or
          // network graph.
          return (T) FeatureAvailabilityDaemonModule_ProvideFeatureAvailabilityDaemonFactory.provideFeatureAvailabilityDaemon(singletonCImpl.featureAvailabilityDaemonModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
          
          case 2: // com.renlabex.families.android.data.service.Daemon
          // Declared as a plain Daemon; it needs the user service and the user-experience service,
          // so its first get() builds case 3 and case 20 and everything beneath them.
          return (T) IntercomDaemonModule_ProvidesIntercomDaemonFactory.providesIntercomDaemon(singletonCImpl.intercomDaemonModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideUserServiceProvider.get(), singletonCImpl.provideUserExperienceServiceImplProvider.get());
          
          case 3: // com.renlabex.families.android.data.service.user.FamiliesUserService
          // Trace of a first get(): SessionService (case 4) needs SecureStore (5, which needs Gson
          // 6), Session.Factory (7) and SessionStore.Factory (8). The lifecycle observable (18)
          // and IO scheduler (19) are built next. Later calls return the object cached by the
          // DoubleCheck wrapper.
          return (T) UserModule_Companion_ProvideUserServiceFactory.provideUserService(singletonCImpl.provideSessionServiceProvider.get(), singletonCImpl.provideProcessLifecycleObservableProvider.get(), singletonCImpl.provideIOSchedulerProvider.get());
          
          case 4: // com.renlabex.families.android.data.session.SessionService
          // The session registrar comes from a static module method with no provider field, so a
          // new one is made each time this case runs, which happens once per root because of the
          // DoubleCheck around it.
          return (T) SessionModule_Companion_ProvideSessionServiceFactory.provideSessionService(singletonCImpl.provideSecureStoreProvider.get(), SessionModule_Companion_ProvideSessionRegistrarFactory.provideSessionRegistrar(), singletonCImpl.provideSessionFactoryProvider.get(), singletonCImpl.provideSessionStoreFactoryProvider.get());
          
          case 5: // com.renlabex.families.android.data.persistence.secure.SecureStore
          // Needs Gson (case 6) and the application context; with one shared Gson, the secure
          // store, session store, preference store and database helper all serialize through the
          // same configured instance.
          return (T) StorageModule_ProvideSecureStoreFactory.provideSecureStore(singletonCImpl.storageModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideGsonProvider.get());
          
          case 6: // com.google.gson.Gson
          // A leaf of the graph: it uses nothing but its module, so resolving it never triggers
          // other bindings.
          return (T) JsonModule_ProvideGsonFactory.provideGson(singletonCImpl.jsonModule);
          
          case 7: // com.renlabex.families.android.data.session.Session.Factory
          // This is the heaviest node in the graph. It pulls SessionStore.Factory, SecureStore, a
          // new AuthenticationService.Factory, a new Api.Factory and DatabaseOpenHelper. Resolving
          // it the first time therefore builds all of ids 9 to 17. The SessionService provider is
          // passed unresolved, since that service is built from this factory.
          return (T) SessionModule_Companion_ProvideSessionFactoryFactory.provideSessionFactory(singletonCImpl.provideSessionStoreFactoryProvider.get(), singletonCImpl.provideSecureStoreProvider.get(), singletonCImpl.authenticationServiceFactory(), singletonCImpl.apiFactory(), singletonCImpl.provideDatabaseOpenHelperProvider.get(), singletonCImpl.provideSessionServiceProvider);
          
          case 8: // com.renlabex.families.android.data.persistence.sharedpreferences.SessionStore.Factory
          // Same inputs as SecureStore: the application context and the shared Gson.
          return (T) StorageModule_ProvideSessionStoreFactoryFactory.provideSessionStoreFactory(singletonCImpl.storageModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideGsonProvider.get());
          
          case 9: // com.renlabex.families.android.data.api.UnauthedApi
          // Takes the default client and the default Retrofit; the Retrofit in case 13 asks for
          // the same DoubleCheck client, so both hold one OkHttpClient object.
          return (T) NetworkModule_ProvideUnauthedApiFactory.provideUnauthedApi(singletonCImpl.networkModule, singletonCImpl.provideDefaultOkHttpClientProvider.get(), singletonCImpl.provideDefaultRetrofitProvider.get());
          
          case 10: // okhttp3.OkHttpClient
          // Fetching the two interceptor sets here creates new interceptor objects, but this case
          // runs once per root because of its DoubleCheck wrapper. Dns and the provider installer
          // are shared singletons.
          return (T) NetworkModule_ProvideDefaultOkHttpClientFactory.provideDefaultOkHttpClient(singletonCImpl.networkModule, singletonCImpl.fullInterceptorSetOfInterceptor(), singletonCImpl.networkInterceptorSetOfInterceptor(), singletonCImpl.provideDnsProvider.get(), singletonCImpl.provideProviderInstallerProvider.get());
          
          case 11: // okhttp3.Dns
          // Module-only binding; its only consumer is the default client in case 10.
          return (T) NetworkModule_ProvideDnsFactory.provideDns(singletonCImpl.networkModule);
          
          case 12: // com.renlabex.families.android.data.api.GooglePlayProviderInstaller
          // Built from the application context and handed only to the default client in case 10.
          return (T) NetworkModule_ProvideProviderInstallerFactory.provideProviderInstaller(singletonCImpl.networkModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
          
          case 13: // retrofit2.Retrofit
          // The converter and call-adapter sets are rebuilt for this call, but the factories
          // inside them are the scoped ones from cases 14 to 16.
          return (T) NetworkModule_ProvideDefaultRetrofitFactory.provideDefaultRetrofit(singletonCImpl.networkModule, singletonCImpl.provideDefaultOkHttpClientProvider.get(), singletonCImpl.setOfConverterFactory(), singletonCImpl.setOfCallAdapterFactory());
          
          case 14: // retrofit2.Converter.Factory
          // Wraps the shared Gson, so JSON in HTTP bodies uses the same Gson configuration as
          // local storage.
          return (T) NetworkModule_ProvideGsonConverterFactoryFactory.provideGsonConverterFactory(singletonCImpl.networkModule, singletonCImpl.provideGsonProvider.get());
          
          case 15: // retrofit2.CallAdapter.Factory
          // Cases 15 and 16 both produce a CallAdapter.Factory; separate provider fields and ids
          // keep them apart, and both go into the adapter set.
          return (T) NetworkModule_ProvideRxJavaCallAdapterFactoryFactory.provideRxJavaCallAdapterFactory(singletonCImpl.networkModule);
          
          case 16: // retrofit2.CallAdapter.Factory
          return (T) NetworkModule_ProvideRxJava3CallAdapterFactoryFactory.provideRxJava3CallAdapterFactory(singletonCImpl.networkModule);
          
          case 17: // com.renlabex.families.android.data.persistence.database.DatabaseOpenHelper
          // Built from the context and Gson; reached only through Session.Factory in case 7.
          return (T) SessionModule_Companion_ProvideDatabaseOpenHelperFactory.provideDatabaseOpenHelper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideGsonProvider.get());
          
          case 18: // io.reactivex.rxjava3.core.Observable<androidx.lifecycle.Lifecycle.Event>
          // The process lifecycle is fetched by a static module call each time this case runs and
          // turned into an Observable of events; DoubleCheck makes that happen once, so every
          // consumer shares one observable.
          return (T) LifecycleModule_ProvideProcessLifecycleObservableFactory.provideProcessLifecycleObservable(singletonCImpl.lifecycleModule, LifecycleModule_ProvideProcessLifecycleFactory.provideProcessLifecycle(singletonCImpl.lifecycleModule));
          
          case 19: // io.reactivex.rxjava3.core.Scheduler
          // One IO scheduler, shared by the user, user-experience, centre, activity-stream, child
          // and invite services.
          return (T) ExecutionModule_ProvideIOSchedulerFactory.provideIOScheduler(singletonCImpl.executionModule);
          
          case 20: // com.renlabex.families.android.data.service.userexperience.UserExperienceServiceImpl
          // Needs FamiliesUserService (case 3), which pulls in the session graph, plus the
          // remote-config store, the shared-preference store, the crash reporter and the IO
          // scheduler.
          return (T) UserExperienceServiceModule_Companion_ProvideUserExperienceServiceImplFactory.provideUserExperienceServiceImpl(singletonCImpl.provideUserServiceProvider.get(), singletonCImpl.provideRemoteConfigurableStoreProvider.get(), singletonCImpl.provideSharedPreferenceStoreProvider.get(), singletonCImpl.provideCrashReporterProvider.get(), singletonCImpl.provideIOSchedulerProvider.get());
          
          case 21: // com.renlabex.families.android.data.persistence.remoteconfig.RemoteConfigurableStore
          // Depends on Gson alone, with no context.
          return (T) StorageModule_ProvideRemoteConfigurableStoreFactory.provideRemoteConfigurableStore(singletonCImpl.storageModule, singletonCImpl.provideGsonProvider.get());
          
          case 22: // com.renlabex.families.android.data.persistence.sharedpreferences.SharedPreferenceStore
          return (T) StorageModule_ProvideSharedPreferenceStoreFactory.provideSharedPreferenceStore(singletonCImpl.storageModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideGsonProvider.get());
          
          case 23: // com.renlabex.families.android.utility.reporting.CrashReporter
          // Module-only; resolving it builds nothing else.
          return (T) FirebaseModule_ProvideCrashReporterFactory.provideCrashReporter(singletonCImpl.firebaseModule);
          
          case 24: // com.renlabex.families.android.utility.migration.ApplicationVersionMigrator
          // Reached only through familiesSessionMigrator(), so it is built when the application is
          // injected.
          return (T) MigrationModule_ProvideApplicationVersionMigratorFactory.provideApplicationVersionMigrator(singletonCImpl.migrationModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
          
          case 25: // okhttp3.OkHttpClient
          // A second OkHttpClient binding, kept apart from case 10 by its own field and id; it is
          // built from the already-resolved default client and the transient-auth interceptor.
          return (T) NetworkModule_ProvideTransientAuthedOkHttpClientFactory.provideTransientAuthedOkHttpClient(singletonCImpl.networkModule, singletonCImpl.provideDefaultOkHttpClientProvider.get(), singletonCImpl.provideTransientAuthInterceptorProvider.get());
          
          case 26: // com.renlabex.families.android.data.authentication.TransientAuthInterceptor
          // Built on SessionService, so its first get() resolves the whole session graph if that
          // has not happened yet.
          return (T) NetworkModule_ProvideTransientAuthInterceptorFactory.provideTransientAuthInterceptor(singletonCImpl.networkModule, singletonCImpl.provideSessionServiceProvider.get());
          
          case 27: // com.renlabex.families.android.data.service.feature.centre.CentreShowService.Factory
          // One CentreShowService.Factory per root, shared by SettingsService,
          // ChildShowService.Factory and the CentreShowViewModelImpl factory.
          return (T) CentreShowServiceModule_ProvideCentreShowServiceFactoryFactory.provideCentreShowServiceFactory(singletonCImpl.centreShowServiceModule, singletonCImpl.provideSessionServiceProvider.get(), singletonCImpl.provideIOSchedulerProvider.get());
          
          case 28: // com.renlabex.families.android.data.service.feature.activity.ActivityStreamService
          // Needs the lifecycle observable in addition to the session service and scheduler; its
          // only consumer is ActivityStreamViewModelImpl.
          return (T) ActivityStreamServiceModule_ProvideActivityStreamServiceFactory.provideActivityStreamService(singletonCImpl.activityStreamServiceModule, singletonCImpl.provideSessionServiceProvider.get(), singletonCImpl.provideIOSchedulerProvider.get(), singletonCImpl.provideProcessLifecycleObservableProvider.get());
          
          // Reached only by an id that has no case here, and initialize() never assigns such an
          // id; AssertionError carries the offending id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
  
  /**
   * Builds one activity-retained component; the SavedStateHandleHolder is required, and a second
   * call to the setter replaces the earlier value.
   */
  private static final class ActivityRetainedCBuilder implements FamiliesApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;
    
    private SavedStateHandleHolder savedStateHandleHolder;
    
    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }
    
    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }
    
    @Override
    public FamiliesApp_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException when the holder was never set.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }
  
  /**
   * Builds one service component for the given Service, which is required.
   */
  private static final class ServiceCBuilder implements FamiliesApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;
    
    private Service service;
    
    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }
    
    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }
    
    @Override
    public FamiliesApp_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }
  
  /**
   * Builds a view component for a view inside a fragment; it captures all three ancestors so the
   * new component can reach each of them.
   */
  private static final class ViewWithFragmentCBuilder implements FamiliesApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;
    
    private final ActivityRetainedCImpl activityRetainedCImpl;
    
    private final ActivityCImpl activityCImpl;
    
    private final FragmentCImpl fragmentCImpl;
    
    private View view;
    
    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
    
    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
    
    @Override
    public FamiliesApp_HiltComponents.ViewWithFragmentC build() {
      // Only the view is checked here; the ancestors were fixed when the fragment component
      // created this builder.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }
  
  /**
   * Builds one activity component under the retained component that created this builder.
   */
  private static final class ActivityCBuilder implements FamiliesApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;
    
    private final ActivityRetainedCImpl activityRetainedCImpl;
    
    private Activity activity;
    
    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }
    
    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }
    
    @Override
    public FamiliesApp_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // A new ReviewManagerModule is made for each activity component, so this builder offers no
      // way to substitute it.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, new ReviewManagerModule(), activity);
    }
  }
  
  /**
   * Builds a fragment component that carries the activity and retained components above it.
   */
  private static final class FragmentCBuilder implements FamiliesApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;
    
    private final ActivityRetainedCImpl activityRetainedCImpl;
    
    private final ActivityCImpl activityCImpl;
    
    private Fragment fragment;
    
    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
    
    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }
    
    @Override
    public FamiliesApp_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }
  
  /**
   * Builds a view component attached directly to an activity, with no fragment ancestor.
   */
  private static final class ViewCBuilder implements FamiliesApp_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;
    
    private final ActivityRetainedCImpl activityRetainedCImpl;
    
    private final ActivityCImpl activityCImpl;
    
    private View view;
    
    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
    
    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
    
    @Override
    public FamiliesApp_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }
  
  /**
   * Builds the component that serves ViewModels; both the SavedStateHandle and the
   * ViewModelLifecycle are required.
   */
  private static final class ViewModelCBuilder implements FamiliesApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;
    
    private final ActivityRetainedCImpl activityRetainedCImpl;
    
    private SavedStateHandle savedStateHandle;
    
    private ViewModelLifecycle viewModelLifecycle;
    
    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }
    
    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }
    
    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }
    
    @Override
    public FamiliesApp_HiltComponents.ViewModelC build() {
      // Both checks run before construction, so a missing handle or lifecycle throws
      // IllegalStateException before any component exists.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Fresh MyFamilyModule and SettingsModule for each ViewModel component, so the services they
      // scope (ids 2 and 4 below) live no longer than that component.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, new MyFamilyModule(), new SettingsModule(), savedStateHandle, viewModelLifecycle);
    }
  }
  
  /**
   * Holds references to its ancestors only; the view passed in is not kept, and this level defines
   * no bindings.
   */
  private static final class ViewWithFragmentCImpl extends FamiliesApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;
    
    private final ActivityRetainedCImpl activityRetainedCImpl;
    
    private final ActivityCImpl activityCImpl;
    
    private final FragmentCImpl fragmentCImpl;
    
    /**
     * Field initializers run before the constructor body, so this self-reference is already set
     * whenever constructor code runs.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;
    
    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
      
    }
  }
  
  /**
   * Same shape as ViewWithFragmentCImpl, without a fragment ancestor.
   */
  private static final class ViewCImpl extends FamiliesApp_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;
    
    private final ActivityRetainedCImpl activityRetainedCImpl;
    
    private final ActivityCImpl activityCImpl;
    
    private final ViewCImpl viewCImpl = this;
    
    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      
    }
  }
  
  /**
   * Serves three ViewModels built by plain injection, each through an unscoped provider, plus the
   * two services scoped to this component.
   */
  private static final class ViewModelCImpl extends FamiliesApp_HiltComponents.ViewModelC {
    private final MyFamilyModule myFamilyModule;
    
    private final SettingsModule settingsModule;
    
    private final SingletonCImpl singletonCImpl;
    
    private final ActivityRetainedCImpl activityRetainedCImpl;
    
    private final ViewModelCImpl viewModelCImpl = this;
    
    /**
     * Scoped here: a MyFamilyService made in this component is shared only by ViewModels resolved
     * from the same ViewModelCImpl.
     */
    private Provider<MyFamilyService> provideMyFamilyServiceProvider;
    
    private Provider<SettingsService> provideSettingsServiceProvider;
    
    private Provider<ActivityStreamViewModelImpl> activityStreamViewModelImplProvider;
    
    private Provider<MyFamilyViewModelImpl> myFamilyViewModelImplProvider;
    
    private Provider<SettingsViewModelImpl> settingsViewModelImplProvider;
    
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, MyFamilyModule myFamilyModuleParam,
        SettingsModule settingsModuleParam, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.myFamilyModule = myFamilyModuleParam;
      this.settingsModule = settingsModuleParam;
      // initialize() passes viewModelCImpl into each SwitchingProvider; that field is set by its
      // initializer before this body runs, so no provider holds null.
      initialize(myFamilyModuleParam, settingsModuleParam, savedStateHandleParam, viewModelLifecycleParam);
    }
    
    @SuppressWarnings("unchecked")
    private void initialize(final MyFamilyModule myFamilyModuleParam,
        final SettingsModule settingsModuleParam, final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // ViewModel providers are unscoped: each get() constructs a new ViewModel, so keeping one
      // instance per owner is up to whoever calls get() on the map's providers.
      this.activityStreamViewModelImplProvider = new SwitchingProvider<ActivityStreamViewModelImpl>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      // Services are DoubleCheck-wrapped, so ids 2 and 4 are built at most once per ViewModel
      // component.
      this.provideMyFamilyServiceProvider = DoubleCheck.provider(new SwitchingProvider<MyFamilyService>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2));
      this.myFamilyViewModelImplProvider = new SwitchingProvider<MyFamilyViewModelImpl>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.provideSettingsServiceProvider = DoubleCheck.provider(new SwitchingProvider<SettingsService>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4));
      this.settingsViewModelImplProvider = new SwitchingProvider<SettingsViewModelImpl>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
    }
    
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // A map with three entries from ViewModel class to provider. Keys are stored as the
      // class-name strings in LazyClassKeyProvider, and LazyClassKeyMap turns a Class lookup into
      // its name, so asking for any other class returns null. The raw casts widen each typed
      // provider to Provider<ViewModel>.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(3).put(LazyClassKeyProvider.com_renlabex_families_android_ui_activity_ActivityStreamViewModelImpl, (javax.inject.Provider) activityStreamViewModelImplProvider).put(LazyClassKeyProvider.com_renlabex_families_android_ui_myfamily_MyFamilyViewModelImpl, (javax.inject.Provider) myFamilyViewModelImplProvider).put(LazyClassKeyProvider.com_renlabex_families_android_ui_settings_SettingsViewModelImpl, (javax.inject.Provider) settingsViewModelImplProvider).build());
    }
    
    /**
     * Always empty: no ViewModel here takes assisted arguments through this component; the
     * assisted ones are made by the factories in ActivityRetainedCImpl and given to fragments.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.<Class<?>, Object>emptyMap();
    }
    
    /**
     * String keys for the map above; each must equal the fully qualified name of its class, since
     * lookups compare against Class.getName().
     */
    private static final class LazyClassKeyProvider {
      static String com_renlabex_families_android_ui_activity_ActivityStreamViewModelImpl = "com.renlabex.families.android.ui.activity.ActivityStreamViewModelImpl";
    
      static String com_renlabex_families_android_ui_myfamily_MyFamilyViewModelImpl = "com.renlabex.families.android.ui.myfamily.MyFamilyViewModelImpl";
    
      static String com_renlabex_families_android_ui_settings_SettingsViewModelImpl = "com.renlabex.families.android.ui.settings.SettingsViewModelImpl";
    
      ActivityStreamViewModelImpl com_renlabex_families_android_ui_activity_ActivityStreamViewModelImpl2;
    
      MyFamilyViewModelImpl com_renlabex_families_android_ui_myfamily_MyFamilyViewModelImpl2;
    
      SettingsViewModelImpl com_renlabex_families_android_ui_settings_SettingsViewModelImpl2;
    }
    
    /**
     * Dispatches on id within this component; it keeps the root for singletons and viewModelCImpl
     * for the component-scoped services and modules.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;
      
      private final ActivityRetainedCImpl activityRetainedCImpl;
      
      private final ViewModelCImpl viewModelCImpl;
      
      private final int id;
      
      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }
      
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.renlabex.families.android.ui.activity.ActivityStreamViewModelImpl 
          // A new ViewModel on every call, given the Application and the root's shared
          // ActivityStreamService.
          return (T) new ActivityStreamViewModelImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideActivityStreamServiceProvider.get());
          
          case 1: // com.renlabex.families.android.ui.myfamily.MyFamilyViewModelImpl 
          // Takes MyFamilyService from this component's scoped provider (id 2), so two calls
          // within one component share the service but not the ViewModel.
          return (T) new MyFamilyViewModelImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.provideMyFamilyServiceProvider.get());
          
          case 2: // com.renlabex.families.android.data.service.feature.myfamily.MyFamilyService 
          // Built from the root's FamiliesUserService through this component's own module
          // instance.
          return (T) MyFamilyModule_ProvideMyFamilyServiceFactory.provideMyFamilyService(viewModelCImpl.myFamilyModule, singletonCImpl.provideUserServiceProvider.get());
          
          case 3: // com.renlabex.families.android.ui.settings.SettingsViewModelImpl 
          // Besides the Application and SettingsService (id 4), it receives the root's
          // FeatureAvailabilityDaemon directly.
          return (T) new SettingsViewModelImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.provideSettingsServiceProvider.get(), singletonCImpl.provideFeatureAvailabilityDaemonProvider.get());
          
          case 4: // com.renlabex.families.android.data.service.feature.settings.SettingsService 
          // Pulls four root bindings; the CentreShowService.Factory is the root singleton from
          // case 27.
          return (T) SettingsModule_ProvideSettingsServiceFactory.provideSettingsService(viewModelCImpl.settingsModule, singletonCImpl.provideUserServiceProvider.get(), singletonCImpl.provideRemoteConfigurableStoreProvider.get(), singletonCImpl.provideSessionServiceProvider.get(), singletonCImpl.provideCentreShowServiceFactoryProvider.get());
          
          // initialize() assigns only ids 0 to 4, so any other id lands here.
          default: throw new AssertionError(id);
        }
      }
    }
  }
  
  /**
   * Per-activity component: it owns the activity, a ReviewManagerModule and one scoped
   * ReviewManager provider, injects activities and hands out the ViewModel factory and
   * child-component builders.
   */
  private static final class ActivityCImpl extends FamiliesApp_HiltComponents.ActivityC {
    private final ReviewManagerModule reviewManagerModule;
    
    private final Activity activity;
    
    private final SingletonCImpl singletonCImpl;
    
    private final ActivityRetainedCImpl activityRetainedCImpl;
    
    private final ActivityCImpl activityCImpl = this;
    
    /**
     * DoubleCheck scopes the ReviewManager to this activity component: at most one per activity,
     * built on first get().
     */
    private Provider<ReviewManager> provideReviewManagerProvider;
    
    private ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ReviewManagerModule reviewManagerModuleParam, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.reviewManagerModule = reviewManagerModuleParam;
      this.activity = activityParam;
      // The activity and the module are assigned before initialize(), and the SwitchingProvider
      // reads them through activityCImpl only when first resolved.
      initialize(reviewManagerModuleParam, activityParam);
      
    }
    
    @SuppressWarnings("unchecked")
    private void initialize(final ReviewManagerModule reviewManagerModuleParam,
        final Activity activityParam) {
      this.provideReviewManagerProvider = DoubleCheck.provider(new SwitchingProvider<ReviewManager>(singletonCImpl, activityRetainedCImpl, activityCImpl, 0));
    }
    
    /**
     * Each inject method resolves the root's UserExperienceServiceImpl at once but passes the
     * ReviewManager as a provider, so a review manager is created only if the activity asks for
     * one.
     */
    @Override
    public void injectBaseActivity(BaseActivity baseActivity) {
      injectBaseActivity2(baseActivity);
    }
    
    @Override
    public void injectPlanningCycleShowActivity(PlanningCycleShowActivity planningCycleShowActivity) {
      injectPlanningCycleShowActivity2(planningCycleShowActivity);
    }
    
    @Override
    public void injectStoryShowActivity(StoryShowActivity storyShowActivity) {
      injectStoryShowActivity2(storyShowActivity);
    }
    
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call builds a new key map and a new ViewModelCBuilder, pairing the keys with a way to
      // create ViewModel components under this activity's retained component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }
    
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // The Boolean values come from each ViewModel's KeyModule; keys are class-name strings, so a
      // Class lookup goes through its name, as in ViewModelCImpl.
      return LazyClassKeyMap.<Boolean>of(MapBuilder.<String, Boolean>newMapBuilder(3).put(LazyClassKeyProvider.com_renlabex_families_android_ui_activity_ActivityStreamViewModelImpl, ActivityStreamViewModelImpl_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_renlabex_families_android_ui_myfamily_MyFamilyViewModelImpl, MyFamilyViewModelImpl_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_renlabex_families_android_ui_settings_SettingsViewModelImpl, SettingsViewModelImpl_HiltModules.KeyModule.provide()).build());
    }
    
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // The builder attaches to the retained component, not to this activity component, so
      // ViewModel components never see activity-level bindings such as the ReviewManager.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }
    
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Child builders receive this activity component and its retained parent, so fragments and
      // views under one activity reach the same scoped ReviewManager.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
    
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
    
    private BaseActivity injectBaseActivity2(BaseActivity instance) {
      BaseActivity_MembersInjector.injectUserExperienceService(instance, singletonCImpl.provideUserExperienceServiceImplProvider.get());
      // Provider, not instance: the ReviewManager is only created on the activity's first get().
      BaseActivity_MembersInjector.injectReviewManagerProvider(instance, provideReviewManagerProvider);
      return instance;
    }
    
    /**
     * Repeats the two BaseActivity injections, since the subclass carries those fields too, then
     * adds its own FeatureAvailabilityDaemon; StoryShowActivity below follows the same two-step
     * pattern.
     */
    private PlanningCycleShowActivity injectPlanningCycleShowActivity2(
        PlanningCycleShowActivity instance) {
      BaseActivity_MembersInjector.injectUserExperienceService(instance, singletonCImpl.provideUserExperienceServiceImplProvider.get());
      BaseActivity_MembersInjector.injectReviewManagerProvider(instance, provideReviewManagerProvider);
      PlanningCycleShowActivity_MembersInjector.injectFeatureAvailabilityDaemon(instance, singletonCImpl.provideFeatureAvailabilityDaemonProvider.get());
      return instance;
    }
    
    private StoryShowActivity injectStoryShowActivity2(StoryShowActivity instance) {
      BaseActivity_MembersInjector.injectUserExperienceService(instance, singletonCImpl.provideUserExperienceServiceImplProvider.get());
      BaseActivity_MembersInjector.injectReviewManagerProvider(instance, provideReviewManagerProvider);
      StoryShowActivity_MembersInjector.injectFeatureAvailabilityDaemon(instance, singletonCImpl.provideFeatureAvailabilityDaemonProvider.get());
      return instance;
    }
    
    /**
     * Same names as the holder in ViewModelCImpl; the two must list the same classes, or a key
     * marked here would have no provider in that map.
     */
    private static final class LazyClassKeyProvider {
      static String com_renlabex_families_android_ui_activity_ActivityStreamViewModelImpl = "com.renlabex.families.android.ui.activity.ActivityStreamViewModelImpl";
    
      static String com_renlabex_families_android_ui_myfamily_MyFamilyViewModelImpl = "com.renlabex.families.android.ui.myfamily.MyFamilyViewModelImpl";
    
      static String com_renlabex_families_android_ui_settings_SettingsViewModelImpl = "com.renlabex.families.android.ui.settings.SettingsViewModelImpl";
    
      ActivityStreamViewModelImpl com_renlabex_families_android_ui_activity_ActivityStreamViewModelImpl2;
    
      MyFamilyViewModelImpl com_renlabex_families_android_ui_myfamily_MyFamilyViewModelImpl2;
    
      SettingsViewModelImpl com_renlabex_families_android_ui_settings_SettingsViewModelImpl2;
    }
    
    /**
     * Only id 0 exists; it reads the module and the activity stored on activityCImpl.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;
      
      private final ActivityRetainedCImpl activityRetainedCImpl;
      
      private final ActivityCImpl activityCImpl;
      
      private final int id;
      
      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }
      
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.google.android.play.core.review.ReviewManager 
          // Needs the activity, which only this component holds, so the review manager cannot be a
          // root binding.
          return (T) ReviewManagerModule_ProvideReviewManagerFactory.provideReviewManager(activityCImpl.reviewManagerModule, activityCImpl.activity);
          
          default: throw new AssertionError(id);
        }
      }
    }
  }
  
  /**
   * Per-fragment component: it injects fragments with the root's FeatureAvailabilityDaemon or one
   * of the retained component's assisted ViewModel factories, and leaves ViewModel factory work to
   * its activity.
   */
  private static final class FragmentCImpl extends FamiliesApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;
    
    private final ActivityRetainedCImpl activityRetainedCImpl;
    
    private final ActivityCImpl activityCImpl;
    
    private final FragmentCImpl fragmentCImpl = this;
    
    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      
    }
    
    /**
     * Empty body: this component sets no members on this fragment.
     */
    @Override
    public void injectActivityStreamFragment(ActivityStreamFragment activityStreamFragment) {
    }
    
    @Override
    public void injectCaptureMomentFragment(CaptureMomentFragment captureMomentFragment) {
      injectCaptureMomentFragment2(captureMomentFragment);
    }
    
    @Override
    public void injectCentreShowFragment(CentreShowFragment centreShowFragment) {
      injectCentreShowFragment2(centreShowFragment);
    }
    
    @Override
    public void injectChildShowFragment(ChildShowFragment childShowFragment) {
      injectChildShowFragment2(childShowFragment);
    }
    
    @Override
    public void injectInvite2EmailFragment(Invite2EmailFragment invite2EmailFragment) {
      injectInvite2EmailFragment2(invite2EmailFragment);
    }
    
    @Override
    public void injectInvite2IndexFragment(Invite2IndexFragment invite2IndexFragment) {
      injectInvite2IndexFragment2(invite2IndexFragment);
    }
    
    /**
     * Empty body, as for the activity-stream fragment.
     */
    @Override
    public void injectMyFamilyFragment(MyFamilyFragment myFamilyFragment) {
    }
    
    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
    }
    
    /**
     * Delegates to the activity component, so fragments get the same key set as their activity,
     * each call still making a fresh builder.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }
    
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // The view builder also captures this fragment component, so the resulting view component
      // knows both its fragment and its activity.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
    
    private CaptureMomentFragment injectCaptureMomentFragment2(CaptureMomentFragment instance) {
      CaptureMomentFragment_MembersInjector.injectFeatureAvailabilityDaemon(instance, singletonCImpl.provideFeatureAvailabilityDaemonProvider.get());
      return instance;
    }
    
    /**
     * Factories come from the retained component, not the fragment, so every fragment under one
     * retained component receives the same cached factory object.
     */
    private CentreShowFragment injectCentreShowFragment2(CentreShowFragment instance) {
      CentreShowFragment_MembersInjector.injectViewModelAssistedFactory(instance, activityRetainedCImpl.factoryProvider.get());
      return instance;
    }
    
    private ChildShowFragment injectChildShowFragment2(ChildShowFragment instance) {
      ChildShowFragment_MembersInjector.injectViewModelAssistedFactory(instance, activityRetainedCImpl.factoryProvider2.get());
      return instance;
    }
    
    private Invite2EmailFragment injectInvite2EmailFragment2(Invite2EmailFragment instance) {
      Invite2EmailFragment_MembersInjector.injectViewModelAssistedFactory(instance, activityRetainedCImpl.factoryProvider3.get());
      return instance;
    }
    
    private Invite2IndexFragment injectInvite2IndexFragment2(Invite2IndexFragment instance) {
      Invite2IndexFragment_MembersInjector.injectViewModelAssistedFactory(instance, activityRetainedCImpl.factoryProvider4.get());
      return instance;
    }
  }
  
  /**
   * Sits between the root and activity components: it holds the retained lifecycle and the four
   * assisted ViewModel factories used by fragments, and it creates activity components.
   */
  private static final class ActivityRetainedCImpl extends FamiliesApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;
    
    private final ActivityRetainedCImpl activityRetainedCImpl = this;
    
    /**
     * DoubleCheck: one ActivityRetainedLifecycle per retained component.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;
    
    /**
     * The factory providers use SingleCheck, which caches the first result without locking; two
     * threads racing on the first get() could each build a factory, but later calls see one cached
     * value.
     */
    private Provider<CentreShowViewModelImpl.Factory> factoryProvider;
    
    private Provider<ChildShowViewModelImpl.Factory> factoryProvider2;
    
    private Provider<Invite2EmailViewModelImpl.Factory> factoryProvider3;
    
    private Provider<Invite2IndexViewModelImpl.Factory> factoryProvider4;
    
    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;
      
      initialize(savedStateHandleHolderParam);
      
    }
    
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
      this.factoryProvider = SingleCheck.provider(new SwitchingProvider<CentreShowViewModelImpl.Factory>(singletonCImpl, activityRetainedCImpl, 1));
      this.factoryProvider2 = SingleCheck.provider(new SwitchingProvider<ChildShowViewModelImpl.Factory>(singletonCImpl, activityRetainedCImpl, 2));
      this.factoryProvider3 = SingleCheck.provider(new SwitchingProvider<Invite2EmailViewModelImpl.Factory>(singletonCImpl, activityRetainedCImpl, 3));
      this.factoryProvider4 = SingleCheck.provider(new SwitchingProvider<Invite2IndexViewModelImpl.Factory>(singletonCImpl, activityRetainedCImpl, 4));
    }
    
    /**
     * Unscoped: each ChildShowViewModelImpl creation gets a new ChildShowService.Factory, though
     * all four of its inputs are root singletons.
     */
    private ChildShowService.Factory childShowServiceFactory() {
      return ChildShowModule_Companion_ProvideChildShowServiceFactoryFactory.provideChildShowServiceFactory(singletonCImpl.provideUserServiceProvider.get(), singletonCImpl.provideSessionServiceProvider.get(), singletonCImpl.provideIOSchedulerProvider.get(), singletonCImpl.provideCentreShowServiceFactoryProvider.get());
    }
    
    /**
     * Same pattern for the invite services: a new service factory per ViewModel creation, built
     * from shared root singletons; the index variant below matches.
     */
    private Invite2EmailService.Factory invite2EmailServiceFactory() {
      return Invite2EmailModule_Companion_ProvideInvite2EmailServiceFactoryFactory.provideInvite2EmailServiceFactory(singletonCImpl.provideUserServiceProvider.get(), singletonCImpl.provideSessionServiceProvider.get(), singletonCImpl.provideIOSchedulerProvider.get());
    }
    
    private Invite2IndexService.Factory invite2IndexServiceFactory() {
      return Invite2IndexModule_Companion_ProvideInvite2IndexServiceFactoryFactory.provideInvite2IndexServiceFactory(singletonCImpl.provideUserServiceProvider.get(), singletonCImpl.provideSessionServiceProvider.get(), singletonCImpl.provideIOSchedulerProvider.get());
    }
    
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }
    
    /**
     * Resolves lazily: the first call creates the lifecycle object, and later calls return the
     * same one.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }
    
    /**
     * Dispatches ids 0 to 4 within this component; ids 1 to 4 return anonymous factory classes
     * whose create methods capture singletonCImpl and activityRetainedCImpl.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;
      
      private final ActivityRetainedCImpl activityRetainedCImpl;
      
      private final int id;
      
      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }
      
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Static module call with no inputs; the DoubleCheck wrapper keeps its result.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
          
          case 1: // com.renlabex.families.android.ui.centre.show.CentreShowViewModelImpl.Factory 
          // The returned factory keeps no state of its own: every create() makes a new
          // CentreShowViewModelImpl with the caller's descriptor and the root's shared
          // CentreShowService.Factory.
          return (T) new CentreShowViewModelImpl.Factory() {
            @Override
            public CentreShowViewModelImpl create(CentreDescriptor centreDescriptor) {
              return new CentreShowViewModelImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideCentreShowServiceFactoryProvider.get(), centreDescriptor);
            }};
          
          case 2: // com.renlabex.families.android.ui.child.show.ChildShowViewModelImpl.Factory 
          return (T) new ChildShowViewModelImpl.Factory() {
            @Override
            public ChildShowViewModelImpl create(ChildDescriptor childDescriptor) {
              // A new ChildShowViewModelImpl per create(), each with its own
              // ChildShowService.Factory from childShowServiceFactory() and the shared user
              // service; the descriptor passes through unchanged.
              return new ChildShowViewModelImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), activityRetainedCImpl.childShowServiceFactory(), singletonCImpl.provideUserServiceProvider.get(), childDescriptor);
            }};
          
          case 3: // com.renlabex.families.android.ui.invite2.email.Invite2EmailViewModelImpl.Factory 
          return (T) new Invite2EmailViewModelImpl.Factory() {
            @Override
            public Invite2EmailViewModelImpl create(Invite2Mode invite2Mode, String email) {
              // Mode and email pass straight from the caller; nothing here checks the email, so an
              // empty or null string reaches the ViewModel as given.
              return new Invite2EmailViewModelImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), activityRetainedCImpl.invite2EmailServiceFactory(), invite2Mode, email);
            }};
          
          case 4: // com.renlabex.families.android.ui.invite2.index.Invite2IndexViewModelImpl.Factory 
          return (T) new Invite2IndexViewModelImpl.Factory() {
            @Override
            public Invite2IndexViewModelImpl create(Invite2Mode invite2Mode) {
              // Mode passes straight through; the service factory is new for every create().
              return new Invite2IndexViewModelImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), activityRetainedCImpl.invite2IndexServiceFactory(), invite2Mode);
            }};
          
          // Fails fast for any id outside 0 to 4.
          default: throw new AssertionError(id);
        }
      }
    }
  }
  
  /**
   * Per-service component: it keeps only the root and defines no bindings of its own.
   */
  private static final class ServiceCImpl extends FamiliesApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;
    
    private final ServiceCImpl serviceCImpl = this;
    
    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
      
    }
  }
}
