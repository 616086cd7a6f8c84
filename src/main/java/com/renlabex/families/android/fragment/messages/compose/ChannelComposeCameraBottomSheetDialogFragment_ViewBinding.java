/*
 * Copies the photo and video views from the inflated sheet into the fragment's fields and clears
 * them again on unbind.
 */
package com.renlabex.families.android.fragment.messages.compose;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ChannelComposeCameraBottomSheetDialogFragment_ViewBinding implements Unbinder {

    private ChannelComposeCameraBottomSheetDialogFragment target;

    @UiThread public ChannelComposeCameraBottomSheetDialogFragment_ViewBinding(
            ChannelComposeCameraBottomSheetDialogFragment target, View source) {
        this.target = target;

        // findRequiredView fails with the quoted field description if the id is not in the layout.
        target.photo = Utils.findRequiredView(source, R.id.photo, "field 'photo'");
        target.video = Utils.findRequiredView(source, R.id.video, "field 'video'");
    }

    @Override public void unbind() {
        ChannelComposeCameraBottomSheetDialogFragment target = this.target;
        // target is set to null below, so a second unbind call throws instead of silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photo = null;
        target.video = null;
    }
}
