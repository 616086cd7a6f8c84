/*
 * Holds typed references to the views of R.layout.fragment_timeline: a CoordinatorLayout root plus
 * a child selector, a tab layout, a toolbar and a view pager. Both inflate overloads inflate the
 * layout and pass the new root to bind. bind looks up each child by id in a fixed order and builds
 * the object only when all four are found. The first failed lookup ends the search and throws
 * NullPointerException naming that id, so a caller gets either every field non-null or no object
 * at all.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.renlabex.families.android.R;
import com.renlabex.families.android.view.timeline.TimelineChildSelectorView;
import com.renlabex.families.android.view.timeline.TimelineViewPager;

public final class FragmentTimelineBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to CoordinatorLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TimelineChildSelectorView childSelector;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TimelineViewPager viewPager;

  /**
   * Private, so instances come only from bind after every lookup has passed.
   */
  private FragmentTimelineBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TimelineChildSelectorView childSelector, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull TimelineViewPager viewPager) {
    this.rootView = rootView;
    this.childSelector = childSelector;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent, and false, so addView
    // is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params and the inflated root itself is
    // returned, so bind receives the new root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelineBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported by name.
    int id;
    // Each break leaves the block with id still set to the id just tried, skipping the return and
    // reaching the throw.
    missingId: {
      id = R.id.child_selector;
      TimelineChildSelectorView childSelector = ViewBindings.findChildViewById(rootView, id);
      if (childSelector == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      TimelineViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if
      // rootView is not a CoordinatorLayout.
      return new FragmentTimelineBinding((CoordinatorLayout) rootView, childSelector, tabLayout,
          toolbar, viewPager);
    }
    // Turns the numeric id into a name such as com.renlabex.families.android:id/tab_layout, so
    // the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
