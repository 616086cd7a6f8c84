/*
 * Fills and clears the bound child-view fields of a TimelineTabView. The refresh layout and the
 * recycler view must exist in the source view, while the date view may be missing and is then left
 * null. unbind nulls all three fields and works only once.
 */
package com.renlabex.families.android.view.timeline;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class TimelineTabView_ViewBinding implements Unbinder {
  private TimelineTabView target;

  @UiThread
  public TimelineTabView_ViewBinding(TimelineTabView target) {
    // The tab view is searched as its own source, because its children were inflated directly into
    // it.
    this(target, target);
  }

  @UiThread
  public TimelineTabView_ViewBinding(TimelineTabView target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'refreshLayout'", TimelineTabRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", TimelineTabRecyclerView.class);
    target.dateView = Utils.findOptionalViewAsType(source, R.id.date, "field 'dateView'", TimelineMomentsDateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineTabView target = this.target;
    // Because the first unbind nulls target, a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.dateView = null;
  }
}
