/*
 * Shows a story note in the timeline by passing the bound cell view model straight to a
 * PreviewView, which does the rendering; the holder keeps no state of its own.
 */
package com.renlabex.families.android.view.timeline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.common.PreviewView;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.timeline.TimelineStoryNoteCellViewModel;

final class TimelineStoryNoteViewHolder extends BaseRecyclerHolder<TimelineStoryNoteCellViewModel> {

  @BindView(R.id.preview) PreviewView previewView;

  static TimelineStoryNoteViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent) {
    return new TimelineStoryNoteViewHolder(
        layoutInflater.inflate(R.layout.timeline_story_note, parent, false));
  }

  /**
   * Private, so instances come only from newInstance, which inflates timeline_story_note so that
   * the preview id exists for binding.
   */
  private TimelineStoryNoteViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void onBind(TimelineStoryNoteCellViewModel item) {
    previewView.setViewModel(item);
  }
}
