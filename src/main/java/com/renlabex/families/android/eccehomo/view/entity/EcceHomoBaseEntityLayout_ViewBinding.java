/*
 * Fills the selected-entity border color, background color and border width of an
 * EcceHomoBaseEntityLayout from resources, supplying the fields its constructor then splits into
 * alpha and color parts. Every constructor ends in the Context one: the first uses the target's
 * own context and the deprecated one uses the given view's context.
 */
package com.renlabex.families.android.eccehomo.view.entity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.renlabex.families.android.R;

public class EcceHomoBaseEntityLayout_ViewBinding implements Unbinder {
  public EcceHomoBaseEntityLayout_ViewBinding(EcceHomoBaseEntityLayout target) {
    this(target, target.getContext());
  }

  @Deprecated
  public EcceHomoBaseEntityLayout_ViewBinding(EcceHomoBaseEntityLayout target, View source) {
    this(target, source.getContext());
  }

  public EcceHomoBaseEntityLayout_ViewBinding(EcceHomoBaseEntityLayout target, Context context) {
    Resources res = context.getResources();
    target.selectedBorderColor =
        ContextCompat.getColor(context, R.color.ecce_homo_selected_entity_border);
    target.selectedBackgroundColor =
        ContextCompat.getColor(context, R.color.ecce_homo_selected_entity_background);
    target.selectedBorderWidth =
        res.getDimension(R.dimen.ecce_homo_selected_entity_border_width);
  }

  /**
   * Only resource values are copied, so there is nothing to release.
   */
  @Override
  public void unbind() {
  }
}
