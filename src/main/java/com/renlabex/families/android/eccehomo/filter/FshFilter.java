package com.renlabex.families.android.eccehomo.filter;

import com.renlabex.families.android.model.editor.Fsh;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Runs the fragment shader source from fsh.value over the image with GPUImage's plain vertex shader.
 */
final class FshFilter extends GPUImageFilter {

  FshFilter(Fsh fsh) {
    super(NO_FILTER_VERTEX_SHADER, fsh.value);
  }
}
