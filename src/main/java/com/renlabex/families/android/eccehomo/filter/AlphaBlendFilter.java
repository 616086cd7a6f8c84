package com.renlabex.families.android.eccehomo.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageAlphaBlendFilter;

/**
 * Blends the filtered image toward its second input, the unfiltered source image, by mix: 0.0 shows the
 * filtered image only, 1.0 the source only. Remembers the mix so it can be reported.
 */
final class AlphaBlendFilter extends GPUImageAlphaBlendFilter {

  private float mix;

  AlphaBlendFilter() {
    super(0.0f);
  }

  @Override public void setMix(float mix) {
    this.mix = mix;
    super.setMix(mix);
  }

  float getMix() {
    return mix;
  }
}
