/*
 * On attach, the host context is wrapped a single time and held in componentContext. inject then
 * obtains the component from componentManager, created on first use, and injects this fragment.
 * Neither the held wrapper nor the injected flag is reset here, so a later attach must come from
 * the same activity. getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory
 * provide the wrapper, rewrapped inflaters and Hilt's view model factory to the rest of the
 * fragment.
 */
package com.renlabex.families.android.ui.myfamily;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.renlabex.families.android.ui.RoutingFragment;
import com.renlabex.families.android.ui.RoutingViewModel;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class of {@link MyFamilyFragment}: wraps the fragment's context in its component and injects the
 * fragment when it is attached.
 */
public abstract class Hilt_MyFamilyFragment<T extends RoutingViewModel> extends RoutingFragment<T> implements GeneratedComponentManagerHolder {
  /**
   * Assigned on the first attach and not cleared, so a re-attached fragment keeps the wrapper of
   * its first host.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the base context when the wrapper is made. If true, getContext returns the held
   * wrapper even when the fragment has no host.
   */
  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_MyFamilyFragment() {
    super();
  }

  Hilt_MyFamilyFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both overloads can be called for one attach. The null check and the injected flag leave the
    // second pass with nothing to do.
    initializeComponentContext();
    inject();
  }

  @SuppressWarnings("deprecation")
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Attaching again to a different activity fails this check, as componentContext would still
    // wrap the first one.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With the fix active, a detached fragment reports no context instead of the held wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each inflater is rewrapped with this fragment, so the views it inflates see a context tied
    // to the fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // The repeated check under the lock keeps two first callers from each making a manager, and
      // the volatile field publishes the one kept.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    // Only the first call injects. Later calls return without doing anything.
    if (!injected) {
      injected = true;
      ((MyFamilyFragment_GeneratedInjector) this.generatedComponent()).injectMyFamilyFragment(UnsafeCasts.<MyFamilyFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory, which falls back to the superclass factory for view models Hilt
    // does not offer.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
