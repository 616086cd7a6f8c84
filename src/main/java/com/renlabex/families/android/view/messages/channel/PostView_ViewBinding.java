/*
 * Assigns each of PostView's view fields by looking up its id in a source view; the one-argument
 * constructor uses the PostView itself as that source. findRequiredView throws when an id is
 * missing, and findRequiredViewAsType also checks the view against the given class, so a layout
 * change that drops or retypes a view fails here instead of later in the bindings. unbind sets
 * every field back to null and clears the target, so calling it a second time throws.
 */
package com.renlabex.families.android.view.messages.channel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.ListMediaView;
import com.renlabex.families.android.view.messages.CommentView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PostView_ViewBinding implements Unbinder {
  private PostView target;

  public PostView_ViewBinding(PostView target) {
    this(target, target);
  }

  /**
   * Field assignments do not depend on each other, so their order, such as commentsCount coming
   * last, has no effect.
   */
  public PostView_ViewBinding(PostView target, View source) {
    this.target = target;

    target.postContent = Utils.findRequiredView(source, R.id.post_content, "field 'postContent'");
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.announcement = Utils.findRequiredView(source, R.id.announcement, "field 'announcement'");
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.media = Utils.findRequiredViewAsType(source, R.id.media, "field 'media'", ListMediaView.class);
    target.documents = Utils.findRequiredViewAsType(source, R.id.documents, "field 'documents'", ViewGroup.class);
    target.attachmentsCount = Utils.findRequiredViewAsType(source, R.id.attachments_count, "field 'attachmentsCount'", TextView.class);
    target.attachmentsIcon = Utils.findRequiredView(source, R.id.attachments_icon, "field 'attachmentsIcon'");
    target.commentContainer = Utils.findRequiredView(source, R.id.comment_container, "field 'commentContainer'");
    target.comment0 = Utils.findRequiredViewAsType(source, R.id.comment_0, "field 'comment0'", CommentView.class);
    target.comment1 = Utils.findRequiredViewAsType(source, R.id.comment_1, "field 'comment1'", CommentView.class);
    target.respond = Utils.findRequiredView(source, R.id.respond, "field 'respond'");
    target.error = Utils.findRequiredView(source, R.id.post_error, "field 'error'");
    target.chromeContainer = Utils.findRequiredView(source, R.id.chrome_container, "field 'chromeContainer'");
    target.commentsCount = Utils.findRequiredViewAsType(source, R.id.comments_count, "field 'commentsCount'", TextView.class);
  }

  @Override
  public void unbind() {
    PostView target = this.target;
    // The cleared target marks the bindings as released, which is why a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postContent = null;
    target.avatar = null;
    target.author = null;
    target.date = null;
    target.announcement = null;
    target.message = null;
    target.media = null;
    target.documents = null;
    target.attachmentsCount = null;
    target.attachmentsIcon = null;
    target.commentContainer = null;
    target.comment0 = null;
    target.comment1 = null;
    target.respond = null;
    target.error = null;
    target.chromeContainer = null;
    target.commentsCount = null;
  }
}
