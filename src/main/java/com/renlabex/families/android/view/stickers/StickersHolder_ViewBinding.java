/*
 * Wires a StickersHolder to its image view. The constructor finds R.id.image, casts it into the
 * holder's image field, and installs a debouncing click listener that calls onImageClicked. It
 * also installs a touch listener that returns the holder's onTouchEvent result. unbind clears the
 * field, both listeners and the stored view.
 */
package com.renlabex.families.android.view.stickers;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public class StickersHolder_ViewBinding implements Unbinder {
  private StickersHolder target;

  private View view7f0a01fd;

  public StickersHolder_ViewBinding(final StickersHolder target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout lacks R.id.image; the message names the field and both
    // methods that need it.
    view = Utils.findRequiredView(source, R.id.image, "field 'image', method 'onImageClicked', and method 'onTouchEvent'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    view7f0a01fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClicked();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchEvent(p1);
      }
    });
  }

  @Override
  public void unbind() {
    StickersHolder target = this.target;
    // A second unbind throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;

    view7f0a01fd.setOnClickListener(null);
    view7f0a01fd.setOnTouchListener(null);
    view7f0a01fd = null;
  }
}
