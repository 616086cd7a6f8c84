/*
 * Connects the view's annotated fields to its inflated children and routes touches on the send
 * button to onSendTouched; unbind undoes both.
 */
package com.renlabex.families.android.view.comment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class CommentInputTextContainerView_ViewBinding implements Unbinder {
  private CommentInputTextContainerView target;

  /**
   * Holds the send view so unbind can still remove its touch listener after the target's field is
   * cleared.
   */
  private View view7f0a03cb;

  public CommentInputTextContainerView_ViewBinding(CommentInputTextContainerView target) {
    // Uses the target itself as the root when searching for child views.
    this(target, target);
  }

  public CommentInputTextContainerView_ViewBinding(final CommentInputTextContainerView target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with the given field description if the id is missing or the view has a
    // different type.
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", ScrollView.class);
    target.attachmentsContainer = Utils.findRequiredViewAsType(source, R.id.attachments_container, "field 'attachmentsContainer'", CommentInputAttachmentsContainerView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", EditText.class);
    target.placeholder = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'placeholder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onSendTouched'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", AppCompatImageView.class);
    view7f0a03cb = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Whatever onSendTouched returns is passed on, so that method decides whether the touch is
        // consumed.
        return target.onSendTouched(event);
      }
    });
  }

  @Override
  public void unbind() {
    CommentInputTextContainerView target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentContainer = null;
    target.attachmentsContainer = null;
    target.text = null;
    target.placeholder = null;
    target.send = null;

    view7f0a03cb.setOnTouchListener(null);
    view7f0a03cb = null;
  }
}
