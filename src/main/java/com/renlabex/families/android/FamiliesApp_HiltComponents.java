/*
 * Declares the abstract types Dagger implements for each Hilt component level of the app:
 * singleton, activity-retained, activity, fragment, view, view-model, view-with-fragment and
 * service. Each type collects, through the interfaces it implements, the injection methods and
 * lookup entry points available at that level. The builder entry points chain the levels:
 * singleton leads to activity-retained and service, activity-retained leads to activity, activity
 * leads to fragment, view and view-model, and fragment leads to view-with-fragment.
 */
package com.renlabex.families.android;

import com.renlabex.families.android.activity.BaseActivity_GeneratedInjector;
import com.renlabex.families.android.activity.PlanningCycleShowActivity_GeneratedInjector;
import com.renlabex.families.android.activity.StoryShowActivity_GeneratedInjector;
import com.renlabex.families.android.fragment.capture.moment.CaptureMomentFragment_GeneratedInjector;
import com.renlabex.families.android.ui.activity.ActivityStreamFragment_GeneratedInjector;
import com.renlabex.families.android.ui.centre.show.CentreShowFragment_GeneratedInjector;
import com.renlabex.families.android.ui.child.show.ChildShowFragment_GeneratedInjector;
import com.renlabex.families.android.ui.invite2.email.Invite2EmailFragment_GeneratedInjector;
import com.renlabex.families.android.ui.invite2.index.Invite2IndexFragment_GeneratedInjector;
import com.renlabex.families.android.ui.myfamily.MyFamilyFragment_GeneratedInjector;
import com.renlabex.families.android.ui.settings.SettingsFragment_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component levels of the app's graph. Each abstract class lists the entry points of its level
 * (the *_GeneratedInjector of every entry point class installed there and Hilt's own entry points);
 * DaggerFamiliesApp_HiltComponents_SingletonC implements them.
 */
public final class FamiliesApp_HiltComponents {
  /**
   * Private and empty, so the outer class only serves to hold the nested component types.
   */
  private FamiliesApp_HiltComponents() {
  }

  /**
   * Root level, built once per application by Hilt_FamiliesApp. Besides injecting FamiliesApp, it
   * hands out the builders for the activity-retained and service levels and the fragment
   * getContext flag entry point.
   */
  public abstract static class SingletonC implements FamiliesApp_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * One instance per retained activity scope. Its entry points expose the activity-level builder
   * and the retained lifecycle, so each ActivityC is created from here.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * Builder type that SingletonC returns through its retained-component builder entry point.
     */
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Injects BaseActivity, PlanningCycleShowActivity and StoryShowActivity. It also supplies the
   * default view-model factories for activities, the view-model component builder, and the
   * builders for the fragment and view levels below.
   */
  public abstract static class ActivityC implements BaseActivity_GeneratedInjector,
      PlanningCycleShowActivity_GeneratedInjector,
      StoryShowActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Injects the eight listed fragments. It also supplies the fragment default view-model factories
   * and the builder for views created with a fragment context.
   */
  public abstract static class FragmentC implements CaptureMomentFragment_GeneratedInjector,
      ActivityStreamFragment_GeneratedInjector,
      CentreShowFragment_GeneratedInjector,
      ChildShowFragment_GeneratedInjector,
      Invite2EmailFragment_GeneratedInjector,
      Invite2IndexFragment_GeneratedInjector,
      MyFamilyFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Obtained from ActivityC through its fragment builder entry point, so each fragment component
     * is a child of its activity's component.
     */
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC for views. It has only the marker interfaces, so it declares no injection
   * method of its own.
   */
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Built per view model through the builder that ActivityC's creator entry point returns. Its
   * factories entry point gives HiltViewModelFactory the view-model providers it looks up.
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Child of FragmentC for views whose context wraps a fragment. Like ViewC, it adds no injection
   * method.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Built per service through the builder that SingletonC exposes. It lists no service injector,
   * so it carries only the marker interfaces.
   */
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
