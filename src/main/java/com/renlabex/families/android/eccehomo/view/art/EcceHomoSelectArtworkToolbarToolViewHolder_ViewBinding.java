/*
 * Connects EcceHomoSelectArtworkToolbarToolViewHolder to its row views. The constructor looks up
 * container, image and text, routes touches on container to the holder's onTouchEvent, and
 * resolves both tint colors from the row's context. unbind reverses this by clearing the view
 * fields and removing the touch listener.
 */
package com.renlabex.families.android.eccehomo.view.art;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class EcceHomoSelectArtworkToolbarToolViewHolder_ViewBinding implements Unbinder {
  private EcceHomoSelectArtworkToolbarToolViewHolder target;

  /**
   * Held separately from target.container so that unbind can still remove the listener after
   * clearing the holder's fields.
   */
  private View containerView;

  public EcceHomoSelectArtworkToolbarToolViewHolder_ViewBinding(final EcceHomoSelectArtworkToolbarToolViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.container, "field 'container' and method 'onTouchEvent'");
    target.container = view;
    containerView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        // The holder's return value becomes the listener's, so false lets the view continue with
        // its normal click handling.
        return target.onTouchEvent(event);
      }
    });
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    Context context = source.getContext();
    target.tintColor = ContextCompat.getColor(context, R.color.ecce_homo_select_artwork);
    target.tintColorSelected = ContextCompat.getColor(context, R.color.ecce_homo_select_artwork_selected);
  }

  @Override
  public void unbind() {
    EcceHomoSelectArtworkToolbarToolViewHolder target = this.target;
    // A repeat unbind call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.image = null;
    target.text = null;

    containerView.setOnTouchListener(null);
    containerView = null;
  }
}
