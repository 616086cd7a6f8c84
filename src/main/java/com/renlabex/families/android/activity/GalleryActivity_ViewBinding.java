/*
 * Connects GalleryActivity's annotated fields and its back click handler to views found under a
 * root view, and undoes this in unbind. The one-argument constructor uses the window's decor view
 * as that root. Every lookup is required, so a missing id or a wrong view type fails at bind time,
 * and the message names the field or method. unbind clears the activity's fields and the listener,
 * and it may run only once.
 */
package com.renlabex.families.android.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.action.overflow.gallery.GalleryMenuButton;
import com.renlabex.families.android.view.gallery.GalleryViewPager;

public final class GalleryActivity_ViewBinding implements Unbinder {
  private GalleryActivity target;

  private View view2131361946;

  public GalleryActivity_ViewBinding(GalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GalleryActivity_ViewBinding(final GalleryActivity target, View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", GalleryViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.topChrome = Utils.findRequiredView(source, R.id.top_chrome, "field 'topChrome'");
    target.menuButton = Utils.findRequiredViewAsType(source, R.id.menu_button, "field 'menuButton'", GalleryMenuButton.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackActionClicked'");
    // The back view is kept so unbind can remove its listener.
    view2131361946 = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // does not run back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackActionClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GalleryActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.title = null;
    target.topChrome = null;
    target.menuButton = null;

    view2131361946.setOnClickListener(null);
    view2131361946 = null;
  }
}
