/*
 * Binds the empty cell's content, image, title and message views into the holder and routes
 * touches on content to its onTouchEventInner. unbind clears the fields and removes that touch
 * listener.
 */
package com.renlabex.families.android.view.timeline;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.media.RatioImageView;

public final class TimelineEmptyViewHolder_ViewBinding implements Unbinder {
  private TimelineEmptyViewHolder target;

  /**
   * Kept so that unbind can detach the touch listener after the holder's own field has been
   * cleared.
   */
  private View contentView;

  public TimelineEmptyViewHolder_ViewBinding(final TimelineEmptyViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.content, "field 'content' and method 'onTouchEventInner'");
    target.content = view;
    contentView = view;
    // The listener returns whatever onTouchEventInner returns; when that is false, Android goes on
    // to the content view's own touch handling, so clicks still fire.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        return target.onTouchEventInner(event);
      }
    });
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RatioImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
  }

  @Override
  public void unbind() {
    TimelineEmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw before it touches the nulled contentView.
    this.target = null;

    target.content = null;
    target.image = null;
    target.title = null;
    target.message = null;

    contentView.setOnTouchListener(null);
    contentView = null;
  }
}
