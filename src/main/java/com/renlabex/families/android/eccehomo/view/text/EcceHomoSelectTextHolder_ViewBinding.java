/*
 * Connects the holder's preview text view to its field and to onClick, and undoes both on unbind.
 * The click goes through a debouncing listener, so rapid repeat taps collapse into one call.
 */
package com.renlabex.families.android.eccehomo.view.text;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public class EcceHomoSelectTextHolder_ViewBinding implements Unbinder {
  private EcceHomoSelectTextHolder target;

  private View view2131362863;

  public EcceHomoSelectTextHolder_ViewBinding(final EcceHomoSelectTextHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text, "field 'textView' and method 'onClick'");
    target.textView = Utils.castView(view, R.id.text, "field 'textView'", EcceHomoFontSelectPreviewTextView.class);
    // Kept so unbind can detach the listener from the same view.
    view2131362863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    EcceHomoSelectTextHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;

    view2131362863.setOnClickListener(null);
    view2131362863 = null;
  }
}
