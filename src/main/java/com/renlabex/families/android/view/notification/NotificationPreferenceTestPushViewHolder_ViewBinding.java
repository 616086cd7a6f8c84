/*
 * Assigns the holder's button from the row view by id, failing with the field name if it is
 * absent, and nulls it on unbind, which may run only once.
 */
package com.renlabex.families.android.view.notification;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class NotificationPreferenceTestPushViewHolder_ViewBinding implements Unbinder {

    private NotificationPreferenceTestPushViewHolder target;

    @UiThread
    public NotificationPreferenceTestPushViewHolder_ViewBinding(
            NotificationPreferenceTestPushViewHolder target, View source) {
        this.target = target;

        // No type check is needed here because the field is a plain View.
        target.button = Utils.findRequiredView(source, R.id.button, "field 'button'");
    }

    @Override
    public void unbind() {
        NotificationPreferenceTestPushViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.button = null;
    }
}
