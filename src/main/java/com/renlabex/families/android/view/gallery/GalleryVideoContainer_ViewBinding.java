/*
 * Finds the video_texture TextureView in a source view and stores it in the container's
 * textureView field; unbind clears it. The one-argument constructor searches the container itself.
 */
package com.renlabex.families.android.view.gallery;

import android.view.TextureView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class GalleryVideoContainer_ViewBinding implements Unbinder {
    private GalleryVideoContainer target;

    public GalleryVideoContainer_ViewBinding(GalleryVideoContainer target) {
        this(target, target);
    }

    public GalleryVideoContainer_ViewBinding(GalleryVideoContainer target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if no view has that id or the view is not a TextureView,
        // naming the field in the message.
        target.textureView = Utils.findRequiredViewAsType(source, R.id.video_texture, "field 'textureView'", TextureView.class);
    }

    @Override
    public void unbind() {
        GalleryVideoContainer target = this.target;
        // A null target marks bindings already released, so a second unbind throws instead of
        // passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.textureView = null;
    }
}
