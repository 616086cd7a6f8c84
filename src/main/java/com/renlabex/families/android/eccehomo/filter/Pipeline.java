/*
 * Builds a GPU filter group from a Filter's pipeline elements and lets the caller scale the
 * overall effect. Each element that passes isSupported becomes one of two things: a filter of its
 * own (tone curve, channel mixer or shader), or a bitmap fed into a two-input blend filter chosen
 * from its blend mode. An adjustment filter is added after all elements. adjust sets that filter's
 * mix, and toMeta reports the mix as the strength.
 */
package com.renlabex.families.android.eccehomo.filter;

import com.renlabex.families.android.model.editor.BlendMode;
import com.renlabex.families.android.model.editor.Filter;
import com.renlabex.families.android.model.editor.PipelineElement;
import com.renlabex.families.android.utility.Sequence;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLuminosityBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/**
 * Take on a filter and apply it, creating an OpenGL shader pipeline from the contained list of
 * pipeline elements.
 */
public final class Pipeline extends GPUImageFilterGroup implements Adjustable {

  public final Filter filter;

  private final AlphaBlendFilter adjustmentFilter;

  public Pipeline(Filter filter) {
    this.filter = filter;

    // An element that passes isSupported but has a type not listed in insert makes the constructor
    // throw.
    Sequence.of(filter.pipeline)
        .filter(PipelineElement::isSupported)
        .each(this::insert);

    // Added after the elements, so it follows all of them in the group.
    adjustmentFilter = new AlphaBlendFilter();
    addFilter(adjustmentFilter);
  }

  private void insert(PipelineElement element) {
    // Elements needing a blend mode are blending inputs fed into a blend filter; all others are
    // filters themselves.
    final Object holder;
    switch (element.type) {
      case "acv":
        holder = new AcvFilter(element.acv);
        break;
      case "channel_mixer":
        holder = new ChannelMixerFilter(element.channelMixer);
        break;
      case "fsh":
        holder = new FshFilter(element.fsh);
        break;
      case "gradient":
        holder = new GradientBlendingInput(element.gradient);
        break;
      case "color":
        holder = new ColorBlendingInput(element.color);
        break;
      default:
        throw new UnsupportedOperationException("Unsupported filter type found:" + element.type);
    }
    // When a blend mode is required, the holder must be a BlendingInput, and its bitmap becomes
    // the blend filter's second image. Otherwise the holder must be a GPUImageFilter, or the cast
    // throws ClassCastException.
    GPUImageTwoInputFilter strategy =
        element.requiresBlendMode() ? blendFilterFor(element) : null;
    if (strategy != null) {
      strategy.setBitmap(((BlendingInput) holder).createInputBitmap());
      addFilter(strategy);
    } else {
      addFilter((GPUImageFilter) holder);
    }
  }

  private GPUImageTwoInputFilter blendFilterFor(PipelineElement element) {
    // A blend mode that is not supported falls back to BlendMode.DEFAULT_MODE rather than failing.
    BlendMode strategyType =
        element.blendMode.isSupported() ? element.blendMode : BlendMode.DEFAULT_MODE;
    switch (strategyType.type) {
      // Each mode name maps to the GPUImage blend class of the same name, except linear_dodge,
      // which maps to additive blending.
      case "linear_dodge":
        return new GPUImageAddBlendFilter();
      case "color_burn":
        return new GPUImageColorBurnBlendFilter();
      case "color_dodge":
        return new GPUImageColorDodgeBlendFilter();
      case "color":
        return new GPUImageColorBlendFilter();
      case "darken":
        return new GPUImageDarkenBlendFilter();
      case "difference":
        return new GPUImageDifferenceBlendFilter();
      case "dissolve":
        return new GPUImageDissolveBlendFilter();
      case "divide":
        return new GPUImageDivideBlendFilter();
      case "exclusion":
        return new GPUImageExclusionBlendFilter();
      case "hard_light":
        return new GPUImageHardLightBlendFilter();
      case "hue":
        return new GPUImageHueBlendFilter();
      case "lighten":
        return new GPUImageLightenBlendFilter();
      case "linear_burn":
        return new GPUImageLinearBurnBlendFilter();
      case "luminosity":
        return new GPUImageLuminosityBlendFilter();
      case "multiply":
        return new GPUImageMultiplyBlendFilter();
      case "normal":
        return new GPUImageNormalBlendFilter();
      case "overlay":
        return new GPUImageOverlayBlendFilter();
      case "saturation":
        return new GPUImageSaturationBlendFilter();
      case "screen":
        return new GPUImageScreenBlendFilter();
      case "soft_light":
        return new GPUImageSoftLightBlendFilter();
      case "subtract":
        return new GPUImageSubtractBlendFilter();
      default:
        throw new UnsupportedOperationException(
            "Unsupported blend mode type found:" + element.type);
    }
  }

  /**
   * The level is inverted before it becomes the mix, so a level of 0.25 sets a mix of 0.75 and a
   * level of 1.0 sets 0.0.
   */
  @Override public void adjust(float value) {
    adjustmentFilter.setMix(1.0f - value);
  }

  /**
   * Returns a new map on each call, holding the filter name and the current mix formatted to two
   * decimals. The US locale keeps the separator a dot whatever the device locale, so a mix of 0.75
   * is stored as the string "0.75".
   */
  public Map<String, Object> toMeta() {
    Map<String, Object> meta = new HashMap<>();
    meta.put("name", filter.name);
    meta.put("strength",
        String.format(Locale.US, "%.2f", adjustmentFilter.getMix()));
    return meta;
  }
}
