/*
 * Looks up the ratio layout, image, video badge, and edit and delete buttons of a
 * MomentEditorMediaView, and reads its corner radius. unbind clears the view references. Each
 * lookup is required, so a layout without any of these ids throws at bind time and names the
 * field.
 */
package com.renlabex.families.android.view.capture.moment.enmasse;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.RatioLayout;

public final class MomentEditorMediaView_ViewBinding implements Unbinder {
    private MomentEditorMediaView target;

    public MomentEditorMediaView_ViewBinding(MomentEditorMediaView target) {
        // The view is both the object whose fields are set and the root searched for the child
        // ids.
        this(target, target);
    }

    public MomentEditorMediaView_ViewBinding(MomentEditorMediaView target, View source) {
        this.target = target;

        target.ratioLayout = Utils.findRequiredViewAsType(source, R.id.ratio_layout, "field 'ratioLayout'", RatioLayout.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        // Untyped lookups: the view only needs the badge and buttons as plain Views, for
        // visibility and clicks.
        target.videoIcon = Utils.findRequiredView(source, R.id.video_icon, "field 'videoIcon'");
        target.edit = Utils.findRequiredView(source, R.id.edit, "field 'edit'");
        target.delete = Utils.findRequiredView(source, R.id.delete, "field 'delete'");

        // The radius comes from the source view's resources. getDimensionPixelSize converts it to
        // whole pixels for the current density.
        Context context = source.getContext();
        target.mediaRadius = context.getResources().getDimensionPixelSize(R.dimen.capture_en_masse_media_radius);
    }

    @Override
    public void unbind() {
        MomentEditorMediaView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first makes a second unbind throw.
        this.target = null;

        // Only the view references are cleared; the int radius stays as it is.
        target.ratioLayout = null;
        target.image = null;
        target.videoIcon = null;
        target.edit = null;
        target.delete = null;
    }
}
