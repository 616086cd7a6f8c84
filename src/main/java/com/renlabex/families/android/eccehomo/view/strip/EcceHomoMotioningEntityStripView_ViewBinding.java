/*
 * Collects the two lid views by id into the deletion strip's list, and throws if either id is
 * missing from the layout. unbind drops the list and can run only once.
 */
package com.renlabex.families.android.eccehomo.view.strip;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public class EcceHomoMotioningEntityStripView_ViewBinding implements Unbinder {
  private EcceHomoMotioningEntityStripView target;

  public EcceHomoMotioningEntityStripView_ViewBinding(EcceHomoMotioningEntityStripView target) {
    this(target, target);
  }

  public EcceHomoMotioningEntityStripView_ViewBinding(EcceHomoMotioningEntityStripView target, View source) {
    this.target = target;

    // Both lookups are required and throw when absent, so the resulting list holds both lids, in
    // id order.
    target.bucketLidViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.bucket_lid_0, "field 'bucketLidViews'"),
        Utils.findRequiredView(source, R.id.bucket_lid_1, "field 'bucketLidViews'"));
  }

  @Override
  public void unbind() {
    EcceHomoMotioningEntityStripView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bucketLidViews = null;
  }
}
