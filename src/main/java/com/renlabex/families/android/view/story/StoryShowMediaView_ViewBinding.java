/*
 * Fills StoryShowMediaView's four child-view fields from a view hierarchy and nulls them again on
 * unbind. The one-argument constructor searches the target view itself.
 */
package com.renlabex.families.android.view.story;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.RatioLayout;

public final class StoryShowMediaView_ViewBinding implements Unbinder {
  private StoryShowMediaView target;

  public StoryShowMediaView_ViewBinding(StoryShowMediaView target) {
    this(target, target);
  }

  public StoryShowMediaView_ViewBinding(StoryShowMediaView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field, so a broken layout fails at bind time.
    target.containerRatioLayout = Utils.findRequiredViewAsType(source, R.id.container_ratio_layout, "field 'containerRatioLayout'", RatioLayout.class);
    target.contentRatioLayout = Utils.findRequiredViewAsType(source, R.id.content_ratio_layout, "field 'contentRatioLayout'", RatioLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.videoIcon = Utils.findRequiredView(source, R.id.video_icon, "field 'videoIcon'");
  }

  @Override
  public void unbind() {
    StoryShowMediaView target = this.target;
    // Unbinding works only once: target is cleared below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerRatioLayout = null;
    target.contentRatioLayout = null;
    target.image = null;
    target.videoIcon = null;
  }
}
