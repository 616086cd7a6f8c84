/*
 * Links NotificationPreferencesActivity's recycler view field to the view found under a source
 * view, on top of the toolbar bindings. unbind clears it once and throws on a repeated call.
 */
package com.renlabex.families.android.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.notification.NotificationPreferencesRecyclerView;

public final class NotificationPreferencesActivity_ViewBinding extends ToolbarActivity_ViewBinding {

    private NotificationPreferencesActivity target;

    public NotificationPreferencesActivity_ViewBinding(NotificationPreferencesActivity target) {
        // Without an explicit source, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public NotificationPreferencesActivity_ViewBinding(NotificationPreferencesActivity target, View source) {
        super(target, source);

        this.target = target;

        // Fails with the field name in the message if the id is missing or the view is not a
        // NotificationPreferencesRecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", NotificationPreferencesRecyclerView.class);
    }

    @Override public void unbind() {
        NotificationPreferencesActivity target = this.target;
        // Because target is nulled right after this check, a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The field is cleared before the superclass releases its own bindings.
        target.recyclerView = null;

        super.unbind();
    }
}
