/*
 * Binds ChannelComposeChromeItemView's icon and label views and its two tint colors, and clears
 * the views on unbind.
 */
package com.renlabex.families.android.view.messages.compose;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ChannelComposeChromeItemView_ViewBinding implements Unbinder {
  private ChannelComposeChromeItemView target;

  public ChannelComposeChromeItemView_ViewBinding(ChannelComposeChromeItemView target) {
    // The item view is its own lookup root.
    this(target, target);
  }

  public ChannelComposeChromeItemView_ViewBinding(ChannelComposeChromeItemView target, View source) {
    this.target = target;

    // A missing id, or a view not of the requested class, stops binding with an exception naming
    // the field.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    Context context = source.getContext();
    // The tints are resolved once here, from the view's context.
    target.iconEnabledColor = ContextCompat.getColor(context, R.color.app_accent);
    target.iconDisabledColor = ContextCompat.getColor(context, R.color.normal_text_color_disabled);
  }

  @Override
  public void unbind() {
    ChannelComposeChromeItemView target = this.target;
    // unbind may run only once; the cleared target makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.text = null;
  }
}
