/*
 * Connects a CommentView's fields to the views and resources in its inflated layout, and clears
 * the view fields again on unbind. The one-argument constructor searches the target itself, while
 * the two-argument one searches a given root. Either way, the views must already exist in that
 * root when the constructor runs.
 */
package com.renlabex.families.android.view.messages;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class CommentView_ViewBinding implements Unbinder {
  private CommentView target;

  public CommentView_ViewBinding(CommentView target) {
    this(target, target);
  }

  public CommentView_ViewBinding(CommentView target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is of another type, so a layout
    // change surfaces here rather than as a null later on.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.media = Utils.findRequiredViewAsType(source, R.id.media, "field 'media'", CommentMediaPreview.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.error = Utils.findRequiredView(source, R.id.error, "field 'error'");
    target.textContentContainer = Utils.findRequiredView(source, R.id.text_content_container, "field 'textContentContainer'");
    target.audioViewsContainer = Utils.findRequiredViewAsType(source, R.id.audio_view, "field 'audioViewsContainer'", ViewGroup.class);
    Context context = source.getContext();
    // The colors and the drawable are resolved once, at binding time, from the source's context.
    target.focusIndicatorNormalColor = ContextCompat.getColor(context, R.color.focus_indicator_normal);
    target.focusIndicatorErrorColor = ContextCompat.getColor(context, R.color.focus_indicator_error);
    target.textContentBackground = ContextCompat.getDrawable(context, R.drawable.post_comments_background);
  }

  @Override
  public void unbind() {
    CommentView target = this.target;
    // A second unbind is refused. Clearing target right after this check is what makes it fail on
    // later calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled; the resolved colors and drawable stay set.
    target.avatar = null;
    target.title = null;
    target.message = null;
    target.media = null;
    target.date = null;
    target.error = null;
    target.textContentContainer = null;
    target.audioViewsContainer = null;
  }
}
