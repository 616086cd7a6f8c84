/*
 * Assigns the holder's mediaView from the media id, which must hold a MomentEditorMediaView, and
 * sets it back to null on unbind.
 */
package com.renlabex.families.android.view.capture.moment.enmasse;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class MomentEditorMediaViewHolder_ViewBinding implements Unbinder {
    private MomentEditorMediaViewHolder target;

    public MomentEditorMediaViewHolder_ViewBinding(MomentEditorMediaViewHolder target, View source) {
        this.target = target;

        // Throws if the media id is missing or holds another type, and names the field in the
        // message.
        target.mediaView = Utils.findRequiredViewAsType(source, R.id.media, "field 'mediaView'", MomentEditorMediaView.class);
    }

    @Override
    public void unbind() {
        MomentEditorMediaViewHolder target = this.target;
        // target is null after the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mediaView = null;
    }
}
