/*
 * Fills the permission row's request control by id, and nulls it on unbind.
 */
package com.renlabex.families.android.view.capture.select.enmasse;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class CaptureSelectEnMasseDeclinedMediaPermissionHolder_ViewBinding
        implements Unbinder {
  private CaptureSelectEnMasseDeclinedMediaPermissionHolder target;

  public CaptureSelectEnMasseDeclinedMediaPermissionHolder_ViewBinding(
      CaptureSelectEnMasseDeclinedMediaPermissionHolder target, View source) {
    this.target = target;

    target.requestGrant = Utils.findRequiredView(source, R.id.request_grant, "field 'requestGrant'");
  }

  @Override
  public void unbind() {
    CaptureSelectEnMasseDeclinedMediaPermissionHolder target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.requestGrant = null;
  }
}
