/*
 * Performs the bindings CommentMediaPreview declares: it finds four required child views by id,
 * checking the type of two of them, and reads the three dimension resources as pixel sizes. unbind
 * clears the four view fields and the target reference; the dimension values stay as they were
 * read.
 */
package com.renlabex.families.android.view.messages;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class CommentMediaPreview_ViewBinding implements Unbinder {
  private CommentMediaPreview target;

  public CommentMediaPreview_ViewBinding(CommentMediaPreview target) {
    this(target, target);
  }

  public CommentMediaPreview_ViewBinding(CommentMediaPreview target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.videoIcon = Utils.findRequiredView(source, R.id.video, "field 'videoIcon'");
    target.mediaOverflowContainer = Utils.findRequiredView(source, R.id.media_overflow, "field 'mediaOverflowContainer'");
    target.mediaCountView = Utils.findRequiredViewAsType(source, R.id.media_count, "field 'mediaCountView'", TextView.class);
    // Dimensions are read from the source view's resources, and getDimensionPixelSize rounds them
    // to whole pixels.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mediaLargeAxisLength = res.getDimensionPixelSize(R.dimen.comment_media_large_axis);
    target.mediaNormalAxisLength = res.getDimensionPixelSize(R.dimen.comment_media_normal_axis);
    target.mediaSmallAxisLength = res.getDimensionPixelSize(R.dimen.comment_media_small_axis);
  }

  @Override
  public void unbind() {
    CommentMediaPreview target = this.target;
    // Calling unbind a second time throws because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.videoIcon = null;
    target.mediaOverflowContainer = null;
    target.mediaCountView = null;
  }
}
