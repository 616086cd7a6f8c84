/*
 * Connects an EcceHomoFilterStripButtonHolder to its inflated layout. The constructor finds each
 * required view by id and stores it in the holder's fields. It sends clicks on the container to
 * onClicked and touches to onTouchEvent, and it resolves the icon corner radius to pixels. unbind
 * reverses this once, clearing the fields and the container's listeners.
 */
package com.renlabex.families.android.eccehomo.view.filter;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public class EcceHomoFilterStripButtonHolder_ViewBinding implements Unbinder {
  private EcceHomoFilterStripButtonHolder target;

  private View containerView;

  @UiThread
  public EcceHomoFilterStripButtonHolder_ViewBinding(final EcceHomoFilterStripButtonHolder target,
      View source) {
    this.target = target;

    View view;
    // Fails with this description if the id is absent, so the layout must contain every bound
    // view.
    view = Utils.findRequiredView(source, R.id.container, "field 'container', method 'onClicked', and method 'onTouchEvent'");
    target.container = view;
    containerView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before passing
    // one to onClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // Returns the holder's result, so its false leaves the touch unconsumed.
        return target.onTouchEvent(p1);
      }
    });
    target.contents = Utils.findRequiredView(source, R.id.contents, "field 'contents'");
    target.iconContainer = Utils.findRequiredViewAsType(source, R.id.icon_container, "field 'iconContainer'", FrameLayout.class);
    target.touchHint = Utils.findRequiredView(source, R.id.touch_hint, "field 'touchHint'");
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.adjustIcon = Utils.findRequiredView(source, R.id.adjustable_filter, "field 'adjustIcon'");
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.iconCornerRadius = res.getDimensionPixelSize(R.dimen.ecce_homo_filter_icon_corner_radius);
  }

  @Override
  @CallSuper
  public void unbind() {
    EcceHomoFilterStripButtonHolder target = this.target;
    // A second unbind is an error, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.container = null;
    target.contents = null;
    target.iconContainer = null;
    target.touchHint = null;
    target.icon = null;
    target.adjustIcon = null;
    target.text = null;

    // Both listeners reference the holder, so clearing them releases it from the container view.
    containerView.setOnClickListener(null);
    containerView.setOnTouchListener(null);
    containerView = null;
  }
}
