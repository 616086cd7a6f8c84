/*
 * ButterKnife binding for the attachment view: it looks up the thumbnail, the remove control and
 * the preview-type icon, and routes touches on remove to onRemoveTouched. unbind reverses all of
 * this, including the touch listener.
 */
package com.renlabex.families.android.view.comment;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class CommentInputAttachmentView_ViewBinding implements Unbinder {
  private CommentInputAttachmentView target;

  private View remove;

  public CommentInputAttachmentView_ViewBinding(CommentInputAttachmentView target) {
    // The view binds itself, so it is both the target and the root searched for children.
    this(target, target);
  }

  public CommentInputAttachmentView_ViewBinding(CommentInputAttachmentView target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", AppCompatImageView.class);
    View view;
    // Also kept in this binding's own field so unbind can still clear the listener after the
    // target's fields are nulled.
    view = Utils.findRequiredView(source, R.id.remove, "field 'remove' and method 'onRemoveTouched'");
    target.remove = view;
    remove = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        // The handler's return value is passed straight back, so when it returns false the remove
        // view's own click handling still runs.
        return target.onRemoveTouched(event);
      }
    });
    target.previewType = Utils.findRequiredViewAsType(source, R.id.preview_type, "field 'previewType'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    CommentInputAttachmentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.remove = null;
    target.previewType = null;

    // Detaching the listener drops the anonymous class's reference to the target.
    remove.setOnTouchListener(null);
    remove = null;
  }
}
