/*
 * Fills PreviewView's eight view fields and two pixel dimensions from the source view, and clears
 * the view fields on unbind. Each lookup throws if its id is absent or the view has the wrong
 * type. A layout that lacks one of these ids therefore fails at bind time.
 */
package com.renlabex.families.android.view.common;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.ListMediaView;

public final class PreviewView_ViewBinding implements Unbinder {
  private PreviewView target;

  public PreviewView_ViewBinding(PreviewView target) {
    // The card is its own root, so child ids are searched under the view itself.
    this(target, target);
  }

  public PreviewView_ViewBinding(PreviewView target, View source) {
    this.target = target;

    target.listMediaView = Utils.findRequiredViewAsType(source, R.id.media, "field 'listMediaView'", ListMediaView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ViewGroup.class);
    target.displaySubtitle = Utils.findRequiredViewAsType(source, R.id.display_subtitle, "field 'displaySubtitle'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.authorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'authorName'", TextView.class);
    target.authorSubtitle = Utils.findRequiredViewAsType(source, R.id.author_subtitle, "field 'authorSubtitle'", TextView.class);
    target.itemsContainer = Utils.findRequiredViewAsType(source, R.id.items_container, "field 'itemsContainer'", ViewGroup.class);

    // Dimensions are read from the source's context resources. getDimensionPixelSize rounds a
    // fractional size to whole pixels and gives at least one pixel for a non-zero value.
    Resources resources = source.getContext().getResources();
    target.mediaViewSize = resources.getDimensionPixelSize(R.dimen.collection_show_story_note_media_view_height);
    target.responsesHeaderItemWidth = resources.getDimensionPixelSize(R.dimen.preview_responses_header_item_width);
  }

  @Override public void unbind() {
    PreviewView target = this.target;
    // The first unbind nulls target, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared. The two int dimensions keep their values because
    // primitives cannot be nulled.
    target.listMediaView = null;
    target.content = null;
    target.displaySubtitle = null;
    target.label = null;
    target.description = null;
    target.authorName = null;
    target.authorSubtitle = null;
    target.itemsContainer = null;
  }
}
