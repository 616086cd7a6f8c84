/*
 * Describes one pipeline step as a type string plus a blend mode and five payload fields, all
 * fixed at construction. Two static sets classify the type: isSupported checks it against five
 * known types, and requiresBlendMode checks it against the two that need a blend mode. equals,
 * hashCode and toString cover all seven fields and allow null in any of them.
 */
package com.renlabex.families.android.model.editor;

import com.renlabex.families.android.model.Model;
import com.renlabex.families.android.utility.CollectionUtils;

import java.util.Collections;
import java.util.Set;

public final class PipelineElement extends Model {

  public final static String TYPE_ACV = "acv";
  public final static String TYPE_GRADIENT = "gradient";
  public final static String TYPE_COLOR = "color";
  public final static String TYPE_FSH = "fsh";
  public final static String TYPE_CHANNEL_MIXER = "channel_mixer";

  public @interface Type {
  }

  /**
   * The set is unmodifiable, so this shared static set cannot change at runtime. A type outside
   * its five lowercase strings, such as "ACV", makes isSupported return false.
   */
  private final static Set<String> SUPPORTED_TYPES = Collections.unmodifiableSet(CollectionUtils.asSet(
      TYPE_ACV,
      TYPE_GRADIENT,
      TYPE_COLOR,
      TYPE_FSH,
      TYPE_CHANNEL_MIXER
  ));

  /**
   * Only gradient and color are listed, so acv, fsh and channel_mixer elements return false from
   * requiresBlendMode even when blendMode is set.
   */
  private final static Set<String> TYPES_REQUIRING_BLEND_MODE = Collections.unmodifiableSet(CollectionUtils.asSet(
      TYPE_GRADIENT,
      TYPE_COLOR
  ));

  @Type public final String type;
  public final BlendMode blendMode;
  public final Acv acv;
  public final Gradient gradient;
  public final Color color;
  public final Fsh fsh;
  public final ChannelMixer channelMixer;

  /**
   * Stores each argument as given, with no check that the payload matching type is present or that
   * the others are null.
   */
  public PipelineElement(@Type String type, BlendMode blendMode, Acv acv,
      Gradient gradient, Color color, Fsh fsh, ChannelMixer channelMixer) {
    this.type = type;
    this.blendMode = blendMode;
    this.acv = acv;
    this.gradient = gradient;
    this.color = color;
    this.fsh = fsh;
    this.channelMixer = channelMixer;
  }

  public boolean isSupported() {
    return SUPPORTED_TYPES.contains(type);
  }

  public boolean requiresBlendMode() {
    return TYPES_REQUIRING_BLEND_MODE.contains(type);
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    PipelineElement that = (PipelineElement) o;

    // Compares each field null-safely: two nulls match, a null against a non-null fails, and
    // otherwise the field's own equals decides.
    if (type != null ? !type.equals(that.type) : that.type != null) return false;
    if (blendMode != null ? !blendMode.equals(that.blendMode) : that.blendMode != null) {
      return false;
    }
    if (acv != null ? !acv.equals(that.acv) : that.acv != null) return false;
    if (gradient != null ? !gradient.equals(that.gradient) : that.gradient != null) return false;
    if (color != null ? !color.equals(that.color) : that.color != null) return false;
    if (fsh != null ? !fsh.equals(that.fsh) : that.fsh != null) return false;
    return channelMixer != null ? channelMixer.equals(that.channelMixer)
        : that.channelMixer == null;
  }

  @Override public int hashCode() {
    // Combines the fields in the same order equals checks them, multiplying by 31 at each step and
    // counting a null field as 0; with all seven fields null the result is 0.
    int result = type != null ? type.hashCode() : 0;
    result = 31 * result + (blendMode != null ? blendMode.hashCode() : 0);
    result = 31 * result + (acv != null ? acv.hashCode() : 0);
    result = 31 * result + (gradient != null ? gradient.hashCode() : 0);
    result = 31 * result + (color != null ? color.hashCode() : 0);
    result = 31 * result + (fsh != null ? fsh.hashCode() : 0);
    result = 31 * result + (channelMixer != null ? channelMixer.hashCode() : 0);
    return result;
  }

  @Override public String toString() {
    return "PipelineElement{"
        + "type='" + type + '\''
        + ", blendMode=" + blendMode
        + ", acv=" + acv
        + ", gradient=" + gradient
        + ", color=" + color
        + ", fsh=" + fsh
        + ", channelMixer=" + channelMixer
        + "}";
  }
}
