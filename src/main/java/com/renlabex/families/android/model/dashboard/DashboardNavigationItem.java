/*
 * Describes one tab of the dashboard's bottom navigation: its id, its toolbar layout, its
 * bottom-bar item, the fragment it shows and the worker fragments that go with it. Items are
 * compared, hashed and switched on by id alone. createViewModelForwarder turns that id into a new
 * forwarder, so the id must be one of the four handled there.
 */
package com.renlabex.families.android.model.dashboard;

import androidx.fragment.app.Fragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.viewmodel.forwarder.ActivityStreamViewModelForwarder;
import com.renlabex.families.android.viewmodel.forwarder.BaseViewModelForwarder;
import com.renlabex.families.android.viewmodel.forwarder.MessagesViewModelForwarder;
import com.renlabex.families.android.viewmodel.forwarder.SettingsViewModelForwarder;
import com.renlabex.families.android.viewmodel.forwarder.TimelineViewModelForwarder;

import java.util.List;

public final class DashboardNavigationItem {

    /**
     * Resource id that identifies the tab; equals, hashCode and createViewModelForwarder all rely
     * on it.
     */
    public final int id;
    public final int toolbarLayoutResId;
    public final AHBottomNavigationItem navigationItem;
    public final Class<? extends Fragment> fragmentClass;
    /**
     * Retained worker fragment classes tied to this tab; may be empty.
     */
    public final List<Class<? extends BaseRetainedFragment>> workerFragmentClasses;

    /**
     * Package-private, so items are built only inside this package, such as the fixed list in
     * DashboardNavigationItems.
     */
    DashboardNavigationItem(int id, int titleResId, int drawableResId, int toolbarLayoutResId,
                            Class<? extends Fragment> fragmentClass,
                            List<Class<? extends BaseRetainedFragment>> workerFragmentClasses) {

        this.id = id;
        this.toolbarLayoutResId = toolbarLayoutResId;
        this.navigationItem = new AHBottomNavigationItem(titleResId, drawableResId, 0x0);
        this.fragmentClass = fragmentClass;
        this.workerFragmentClasses = workerFragmentClasses;
    }

    /**
     * Two items with the same id are equal even if their fragments or layouts differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DashboardNavigationItem item = (DashboardNavigationItem) o;

        return id == item.id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "DashboardNavigationItem{" +
                "id=" + id +
                ", toolbarLayoutResId=" + toolbarLayoutResId +
                ", navigationItem=" + navigationItem +
                ", fragmentClass=" + fragmentClass +
                ", workerFragmentClasses=" + workerFragmentClasses +
                '}';
    }

    /**
     * Returns a new forwarder on every call, picked by id; for example, the timeline id yields a
     * TimelineViewModelForwarder.
     */
    public BaseViewModelForwarder createViewModelForwarder() {
        switch (id) {
            case R.id.dashboard_navigation_timeline:
                return new TimelineViewModelForwarder();
            case R.id.dashboard_navigation_messages:
                return new MessagesViewModelForwarder();
            case R.id.dashboard_navigation_activity_stream:
                return new ActivityStreamViewModelForwarder();
            case R.id.dashboard_navigation_settings:
                return new SettingsViewModelForwarder();
            // Any id without a forwarder fails fast here instead of returning null.
            default:
                throw new IllegalStateException("No forwarder for id == " + id);
        }
    }
}
