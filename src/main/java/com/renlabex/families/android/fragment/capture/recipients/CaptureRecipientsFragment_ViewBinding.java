/*
 * Binds CaptureRecipientsFragment's recyclerView when the binding is constructed and clears it in
 * unbind. Construction must come first, and unbind may run only once.
 */
package com.renlabex.families.android.fragment.capture.recipients;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.capture.share.CaptureRecipientsViewModel;

public final class CaptureRecipientsFragment_ViewBinding implements Unbinder {
  private CaptureRecipientsFragment target;

  public CaptureRecipientsFragment_ViewBinding(CaptureRecipientsFragment target, View source) {
    this.target = target;

    // The view is cast to CaptureRecipientsViewModel.Subscriber, so the layout's recycler_view
    // must be of that type or construction throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", CaptureRecipientsViewModel.Subscriber.class);
  }

  @Override
  public void unbind() {
    CaptureRecipientsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
