/*
 * Sets up the edit-text overlay's ButterKnife bindings. It looks up the overlay's two child views
 * by id and sends debounced clicks on the scrim to onTextScrimClicked. unbind undoes this once,
 * clearing the fields and the click listener.
 */
package com.renlabex.families.android.eccehomo.view.overlay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.view.text.EcceHomoEditTextEditText;
import com.renlabex.families.android.eccehomo.view.text.EcceHomoEditTextImageView;

public class EcceHomoEditTextOverlayView_ViewBinding implements Unbinder {
  private EcceHomoEditTextOverlayView target;

  /**
   * Keeps the scrim view so unbind can remove its click listener.
   */
  private View view2131362190;

  public EcceHomoEditTextOverlayView_ViewBinding(EcceHomoEditTextOverlayView target) {
    this(target, target);
  }

  public EcceHomoEditTextOverlayView_ViewBinding(final EcceHomoEditTextOverlayView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout without these children fails at bind time.
    target.editText = Utils.findRequiredViewAsType(source, R.id.text, "field 'editText'", EcceHomoEditTextEditText.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", EcceHomoEditTextImageView.class);
    view = Utils.findRequiredView(source, R.id.edit_text_scrim, "method 'onTextScrimClicked'");
    view2131362190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTextScrimClicked();
      }
    });
  }

  @Override public void unbind() {
    EcceHomoEditTextOverlayView target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.imageView = null;

    view2131362190.setOnClickListener(null);
    view2131362190 = null;
  }
}
