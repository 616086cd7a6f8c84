/*
 * Checks that a route request made on a FeatureViewModel reaches an observer of its routing
 * LiveData exactly once. A minimal LifecycleOwner stands in for the screen. A second owner
 * observing the same view model plays the screen rebuilt after recreation, which must not receive
 * the request that was already delivered.
 */
package com.renlabex.families.android.ui;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A screen's route request reaches its fragment once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeatureViewModelTest {

    private static final class Screen implements LifecycleOwner {
        private final LifecycleRegistry registry = new LifecycleRegistry(this);

        Screen() {
            // The owner starts RESUMED so that LiveData treats its observer as active and
            // dispatches to it.
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @NonNull @Override public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void aRouteRequestIsDeliveredOnceAndNotAgainToARecreatedScreen() {
        FeatureViewModel viewModel = new FeatureViewModel(RuntimeEnvironment.getApplication(), Collections.emptyList()) { };
        List<Pair<Uri, Bundle>> routed = new ArrayList<>();
        viewModel.getRoutingRequested().observe(new Screen(), routed::add);

        viewModel.requestRoute(Uri.parse("sp-fam://settings"), null);
        // Idling the main looper runs any posted dispatch before the assertion.
        ShadowLooper.idleMainLooper();
        assertEquals(1, routed.size());
        assertEquals(Uri.parse("sp-fam://settings"), routed.get(0).getFirst());

        List<Pair<Uri, Bundle>> routedAfterRecreation = new ArrayList<>();
        // A new LiveData observer normally gets the latest value, so an empty list here shows the
        // request was consumed by its first delivery.
        viewModel.getRoutingRequested().observe(new Screen(), routedAfterRecreation::add);
        ShadowLooper.idleMainLooper();
        assertTrue(routedAfterRecreation.isEmpty());
    }
}
