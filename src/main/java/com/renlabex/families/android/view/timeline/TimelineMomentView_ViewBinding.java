/*
 * Binds a TimelineMomentView's child views, its touch handler and its video drawable, and undoes
 * the view and listener parts on unbind. Each child lookup fails if the id is missing or, where a
 * class is given, if the view has a different type.
 */
package com.renlabex.families.android.view.timeline;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.media.RatioImageView;

public final class TimelineMomentView_ViewBinding implements Unbinder {
  private TimelineMomentView target;

  private View viewSource;

  /**
   * Binds with the view acting as its own source of child views.
   */
  public TimelineMomentView_ViewBinding(TimelineMomentView target) {
    this(target, target);
  }

  public TimelineMomentView_ViewBinding(final TimelineMomentView target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RatioImageView.class);
    target.caption = Utils.findRequiredViewAsType(source, R.id.caption, "field 'caption'", TextView.class);
    target.permissionLabel = Utils.findRequiredViewAsType(source, R.id.permission_label, "field 'permissionLabel'", TextView.class);
    target.reactionsCount = Utils.findRequiredViewAsType(source, R.id.reactions_count, "field 'reactionsCount'", TextView.class);
    target.likesCount = Utils.findRequiredViewAsType(source, R.id.likes_count, "field 'likesCount'", TextView.class);
    target.likesIcon = Utils.findRequiredView(source, R.id.likes_icon, "field 'likesIcon'");
    target.mediaOverflow = Utils.findRequiredView(source, R.id.media_overflow, "field 'mediaOverflow'");
    target.mediaCount = Utils.findRequiredViewAsType(source, R.id.media_count, "field 'mediaCount'", TextView.class);
    // The source is kept so that unbind can remove the touch listener from the same view.
    viewSource = source;
    // Every touch on the source is forwarded to onTouchEventInner, and its result is returned.
    // That method always returns false, so touches still reach the view's own handling.
    source.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent event) {
        return target.onTouchEventInner(event);
      }
    });
    // The drawable is resolved once here from the source's context.
    target.videoPlayDrawable = ContextCompat.getDrawable(source.getContext(), R.drawable.ic_moment_video);
  }

  @Override
  public void unbind() {
    TimelineMomentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.caption = null;
    target.permissionLabel = null;
    target.reactionsCount = null;
    target.likesCount = null;
    target.likesIcon = null;
    target.mediaOverflow = null;
    target.mediaCount = null;

    // Removing the forwarding listener stops the view from calling back into the target that was
    // just cleared.
    viewSource.setOnTouchListener(null);
    viewSource = null;
  }
}
