/*
 * Fills each @BindView field of TimelinePendingMomentViewHolder by looking up its id in the source
 * view, throwing with the quoted field name if a view is missing or has the wrong type, and clears
 * those fields again on unbind.
 */
package com.renlabex.families.android.view.timeline;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class TimelinePendingMomentViewHolder_ViewBinding implements Unbinder {

  /**
   * Becomes null once unbind has run, which is how a second unbind is detected.
   */
  private TimelinePendingMomentViewHolder target;

  public TimelinePendingMomentViewHolder_ViewBinding(TimelinePendingMomentViewHolder target,
      View source) {
    this.target = target;

    target.momentView = Utils.findRequiredViewAsType(source, R.id.moment, "field 'momentView'",
        TimelineMomentView.class);
    target.imageStub = Utils.findRequiredViewAsType(source, R.id.image_stub, "field 'imageStub'",
        ViewStub.class);
    target.errorContainer = Utils.findRequiredView(source, R.id.error_container,
        "field 'errorContainer'");
    target.title = Utils.findRequiredViewAsType(source, R.id.error_title, "field 'title'",
        TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'message'",
        TextView.class);
    target.delete = Utils.findRequiredView(source, R.id.delete, "field 'delete'");
  }

  @Override
  public void unbind() {
    TimelinePendingMomentViewHolder target = this.target;
    // A second unbind throws instead of passing silently, so double unbinding shows up as an
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the annotated fields are cleared; retryView and workingView are final fields set in the
    // holder's constructor and keep their views.
    target.momentView = null;
    target.imageStub = null;
    target.errorContainer = null;
    target.title = null;
    target.message = null;
    target.delete = null;
  }
}
