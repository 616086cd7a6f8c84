/*
 * Links MomentEditorActivity's recycler view and disabler fields to views found under a source
 * view, after the superclass binds the toolbar fields. unbind nulls these fields once and rejects
 * a second call.
 */
package com.renlabex.families.android.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.capture.moment.enmasse.MomentEditorRecyclerView;

public final class MomentEditorActivity_ViewBinding extends ToolbarActivity_ViewBinding {

    private MomentEditorActivity target;

    public MomentEditorActivity_ViewBinding(MomentEditorActivity target) {
        // Uses the window's decor view as the source, so the lookup covers the whole content
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public MomentEditorActivity_ViewBinding(MomentEditorActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if no view with the id exists, naming the field in the message. The typed variant
        // also checks that the view is a MomentEditorRecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", MomentEditorRecyclerView.class);
        target.disablerView = Utils.findRequiredView(source, R.id.disabler, "field 'disablerView'");
    }

    @Override public void unbind() {
        MomentEditorActivity target = this.target;
        // target is nulled right after this check, so a second unbind always fails here instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.disablerView = null;

        // Subclass fields are cleared first, then the superclass clears the toolbar bindings.
        super.unbind();
    }
}
