/*
 * Fills ActivityView's five child-view fields by looking each one up by id in a source view, and
 * unbind sets them back to null. The one-argument constructor uses the view itself as its source.
 */
package com.renlabex.families.android.view.activitystream;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.AvatarInformationView;

public final class ActivityView_ViewBinding implements Unbinder {
    private ActivityView target;

    @UiThread
    public ActivityView_ViewBinding(ActivityView target) {
        this(target, target);
    }

    @UiThread
    public ActivityView_ViewBinding(ActivityView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so the layout must
        // contain all five views.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.informationView = Utils.findRequiredViewAsType(source, R.id.avatar_information_view, "field 'informationView'", AvatarInformationView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityView target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops this view's references to its child views.
        target.icon = null;
        target.informationView = null;
        target.title = null;
        target.subtitle = null;
        target.date = null;
    }
}
