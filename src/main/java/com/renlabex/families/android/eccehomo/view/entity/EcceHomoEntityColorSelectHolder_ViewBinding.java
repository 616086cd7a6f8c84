/*
 * Connects an EcceHomoEntityColorSelectHolder to its item view: it finds the required view with id
 * view, stores it in the holder's view field, and routes clicks to onClick and touches to onTouch.
 * unbind undoes this once; a second call throws.
 */
package com.renlabex.families.android.eccehomo.view.entity;

import android.view.MotionEvent;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public class EcceHomoEntityColorSelectHolder_ViewBinding implements Unbinder {
  private EcceHomoEntityColorSelectHolder target;

  private View fieldView;

  public EcceHomoEntityColorSelectHolder_ViewBinding(EcceHomoEntityColorSelectHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view, "field 'view', method 'onClick', and method 'onTouch'");
    target.view = view;
    fieldView = view;
    // Clicks go through ButterKnife's DebouncingOnClickListener, whose doClick calls the holder's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The holder's result decides whether the touch is consumed; it returns false, so the
        // click listener still fires.
        return target.onTouch(p1);
      }
    });
  }

  @Override
  public void unbind() {
    EcceHomoEntityColorSelectHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the check above.
    this.target = null;

    target.view = null;

    fieldView.setOnClickListener(null);
    fieldView.setOnTouchListener(null);
    fieldView = null;
  }
}
