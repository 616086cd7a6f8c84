/*
 * Tone-curve filter whose curves are read from the Acv object's bytes when the filter is
 * constructed.
 */
package com.renlabex.families.android.eccehomo.filter;

import com.renlabex.families.android.model.editor.Acv;

import java.io.ByteArrayInputStream;

import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;

final class AcvFilter extends GPUImageToneCurveFilter {

  AcvFilter(Acv acv) {
    setFromCurveFileInputStream(new ByteArrayInputStream(acv.value));
  }
}
