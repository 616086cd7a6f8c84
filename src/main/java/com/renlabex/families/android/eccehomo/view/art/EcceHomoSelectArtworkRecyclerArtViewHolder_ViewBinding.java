/*
 * Binds the art holder's image field, its touch handler and its artworkSize from the source view,
 * and undoes the field and the listener on unbind.
 */
package com.renlabex.families.android.eccehomo.view.art;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class EcceHomoSelectArtworkRecyclerArtViewHolder_ViewBinding implements Unbinder {

  private EcceHomoSelectArtworkRecyclerArtViewHolder target;

  private View imageTouchView;

  public EcceHomoSelectArtworkRecyclerArtViewHolder_ViewBinding(
      final EcceHomoSelectArtworkRecyclerArtViewHolder target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the touch handler, which is why the error message
    // names both.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onTouchEvent'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    imageTouchView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        // Passes on the holder's return value; false leaves the event unconsumed, so other
        // handlers still see it.
        return target.onTouchEvent(event);
      }
    });
    // getDimensionPixelSize rounds the dimension to whole pixels and makes any nonzero value at
    // least 1.
    target.artworkSize = source.getContext().getResources().getDimensionPixelSize(R.dimen.ecce_homo_select_artwork_min_width);
  }

  @Override
  public void unbind() {
    EcceHomoSelectArtworkRecyclerArtViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;

    // Removing the listener stops the view from calling into the holder after unbind; artworkSize
    // is left as it was.
    imageTouchView.setOnTouchListener(null);
    imageTouchView = null;
  }
}
