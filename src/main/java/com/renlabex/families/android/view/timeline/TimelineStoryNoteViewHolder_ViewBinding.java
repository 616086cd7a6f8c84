/*
 * Finds the preview view by id in the source and assigns it to the holder's previewView field,
 * then clears that field on unbind; a missing or wrongly typed view fails at once with the field
 * name.
 */
package com.renlabex.families.android.view.timeline;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.common.PreviewView;

public final class TimelineStoryNoteViewHolder_ViewBinding implements Unbinder {

  private TimelineStoryNoteViewHolder target;

  public TimelineStoryNoteViewHolder_ViewBinding(TimelineStoryNoteViewHolder target, View source) {
    this.target = target;

    target.previewView = Utils.findRequiredViewAsType(source, R.id.preview, "field 'previewView'",
        PreviewView.class);
  }

  @Override
  public void unbind() {
    TimelineStoryNoteViewHolder target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewView = null;
  }
}
