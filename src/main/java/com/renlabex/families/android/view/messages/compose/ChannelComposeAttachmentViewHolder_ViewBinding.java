/*
 * Fills ChannelComposeAttachmentViewHolder's view fields from the row layout and its color and
 * dimension fields from resources, and clears the view fields on unbind.
 */
package com.renlabex.families.android.view.messages.compose;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ChannelComposeAttachmentViewHolder_ViewBinding implements Unbinder {
  private ChannelComposeAttachmentViewHolder target;

  public ChannelComposeAttachmentViewHolder_ViewBinding(ChannelComposeAttachmentViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view not of the requested class, stops binding with an exception naming
    // the field.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    // Colors and sizes are resolved through the row view's own context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.iconEnabledColor = ContextCompat.getColor(context, R.color.app_accent);
    target.iconDisabledColor = ContextCompat.getColor(context, R.color.normal_text_color_disabled);
    // getDimensionPixelSize rounds to whole pixels, giving integers the corner transformation
    // takes directly.
    target.strokeWidth = res.getDimensionPixelSize(R.dimen.channel_compose_attachment_stroke_width);
    target.cornerRadius = res.getDimensionPixelSize(R.dimen.channel_compose_attachment_corner_radius);
  }

  @Override
  public void unbind() {
    ChannelComposeAttachmentViewHolder target = this.target;
    // Only one unbind is allowed per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views are cleared; the resolved colors and sizes stay in the holder.
    target.image = null;
    target.name = null;
    target.size = null;
    target.delete = null;
  }
}
