/*
 * Fills the padding dimension and hint string fields of EcceHomoEditTextEditText from resources.
 * Every constructor funnels into the Context overload.
 */
package com.renlabex.families.android.eccehomo.view.text;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.renlabex.families.android.R;

public class EcceHomoEditTextEditText_ViewBinding implements Unbinder {
  public EcceHomoEditTextEditText_ViewBinding(final EcceHomoEditTextEditText target) {
    this(target, target.getContext());
  }

  @Deprecated
  public EcceHomoEditTextEditText_ViewBinding(final EcceHomoEditTextEditText target, final View
      source) {
    // Only the source view's context is used; the view itself is otherwise ignored.
    this(target, source.getContext());
  }

  public EcceHomoEditTextEditText_ViewBinding(final EcceHomoEditTextEditText target, final
  Context
      context) {
    final Resources res = context.getResources();

    target.superPadding = res.getDimension(R.dimen.ecce_homo_edit_text_padding);
    target.hint = res.getString(R.string.ecce_homo_text_entity_edit_hint);
  }

  /**
   * Nothing is held that needs releasing, because only resource values were assigned.
   */
  @Override
  public void unbind() {
    // No unbinding necessary
  }
}
