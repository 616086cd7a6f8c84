/*
 * Fills the holder's view fields and the goneWhenCompact list from the row's views, and attaches a
 * click listener on the container that calls onContainerClicked. unbind clears every field and
 * removes that listener. A second unbind throws.
 */
package com.renlabex.families.android.view.capture.share;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public class CaptureShareRecipientHolder_ViewBinding implements Unbinder {
  private CaptureShareRecipientHolder target;

  /**
   * The container is kept separately so unbind can detach its listener after the holder's fields
   * are cleared.
   */
  private View containerView;

  @UiThread
  public CaptureShareRecipientHolder_ViewBinding(final CaptureShareRecipientHolder target,
      View source) {
    this.target = target;

    View view;
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.titleContainer = Utils.findRequiredView(source, R.id.title_container, "field 'titleContainer'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    // The container is looked up once and used for both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.container, "field 'container' and method 'onContainerClicked'");
    target.container = view;
    containerView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap does not toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContainerClicked();
      }
    });
    // The two views are looked up again for the list; findRequiredView has already thrown if
    // either is missing.
    target.goneWhenCompact = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.title_container, "field 'goneWhenCompact'"), Utils.findRequiredView(source, R.id.checkbox, "field 'goneWhenCompact'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureShareRecipientHolder target = this.target;
    // Nulling target after this check makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.titleContainer = null;
    target.title = null;
    target.subtitle = null;
    target.checkBox = null;
    target.container = null;
    target.goneWhenCompact = null;

    // Removing the listener stops the container from holding on to the holder through it.
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
