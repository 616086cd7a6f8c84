/*
 * GPU filter that either scales each colour channel by the mixer's weights or, in monochrome mode,
 * replaces the pixel with a weighted grey. The constructor copies the mixer values into fields.
 * onInit looks up the shader's uniform locations once the program exists. onInitialized then
 * pushes every stored value through the setters, so those fields are the state that reaches the
 * shader.
 */
package com.renlabex.families.android.eccehomo.filter;

import android.opengl.GLES20;

import com.renlabex.families.android.model.editor.ChannelMixer;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

final class ChannelMixerFilter extends GPUImageFilter {

  /**
   * The red, green and blue uniforms are one-hot vectors, so output red is r times the red weight,
   * and likewise for green and blue. Grey is dot(rgb, weights) plus the constant, so the constant
   * changes only the grey result. A monochrome value of 0 or 1 picks the colour or the grey
   * result. Example with weights 0.3, 0.6, 0.1 and pixel 0.5, 0.2, 0.4: colour gives 0.15, 0.12,
   * 0.04, and grey gives 0.31 in every channel. Alpha is kept.
   */
  private static final String FRAGMENT_SHADER = "" +
      "uniform sampler2D inputImageTexture;\n" +
      "varying highp vec2 textureCoordinate;\n" +
      "uniform lowp float monochrome;" +
      "uniform lowp float adjustConstant;" +
      "uniform lowp vec3 red;\n" +
      "uniform lowp vec3 green;\n" +
      "uniform lowp vec3 blue;\n" +
      "uniform lowp vec3 gray;\n" +
      "void main () {\n" +
      "  lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
      "  lowp vec3 redchannel = vec3(textureColor.r) * red;\n" +
      "  lowp vec3 greenchannel = vec3(textureColor.g) * green;\n" +
      "  lowp vec3 bluechannel = vec3(textureColor.b) * blue;\n" +
      "  lowp vec3 result = redchannel + greenchannel + bluechannel;\n" +
      "  lowp vec3 graychannel = vec3(dot(textureColor.rgb, gray));\n" +
      "  graychannel = graychannel + adjustConstant;\n" +
      "  gl_FragColor = vec4(mix(result, graychannel, monochrome), textureColor.a);\n" +
      "}";

  private float[] redVec3;
  private float[] greenVec3;
  private float[] blueVec3;
  private float[] grayVec3;

  private float adjustConstant;
  private boolean monochrome;

  private int redLocation;
  private int greenLocation;
  private int blueLocation;
  private int grayLocation;
  private int adjustConstantLocation;
  private int monochromeLocation;

  ChannelMixerFilter(ChannelMixer mixer) {
    super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    this.monochrome = mixer.monochrome;
    this.adjustConstant = mixer.constant;
    redVec3 = new float[]{ mixer.red, 0, 0 };
    greenVec3 = new float[]{ 0, mixer.green, 0 };
    blueVec3 = new float[]{ 0, 0, mixer.blue };
    // The grey weights are the three channel weights together, so monochrome output is the
    // weighted sum of the input channels.
    grayVec3 = new float[]{ mixer.red, mixer.green, mixer.blue };
  }

  @Override public void onInit() {
    super.onInit();
    int program = getProgram();

    monochromeLocation = GLES20.glGetUniformLocation(program, "monochrome");
    adjustConstantLocation = GLES20.glGetUniformLocation(program, "adjustConstant");
    redLocation = GLES20.glGetUniformLocation(program, "red");
    greenLocation = GLES20.glGetUniformLocation(program, "green");
    blueLocation = GLES20.glGetUniformLocation(program, "blue");
    grayLocation = GLES20.glGetUniformLocation(program, "gray");
  }

  @Override public void onInitialized() {
    super.onInitialized();

    setMonochrome(monochrome);
    setAdjustConstant(adjustConstant);
    setRed(redVec3);
    setGreen(greenVec3);
    setBlue(blueVec3);
    setGray(grayVec3);
  }

  public void setMonochrome(boolean monochrome) {
    this.monochrome = monochrome;
    // The shader mixes with a float, so true becomes 1.0 for grey and false becomes 0.0 for the
    // channel mix.
    setFloat(monochromeLocation, this.monochrome ? 1.0f : 0.0f);
  }

  public void setAdjustConstant(float adjustConstant) {
    this.adjustConstant = adjustConstant;
    setFloat(adjustConstantLocation, this.adjustConstant);
  }

  public void setRed(float[] redVec3) {
    this.redVec3 = redVec3;
    setFloatVec3(redLocation, this.redVec3);
  }

  public void setGreen(float[] greenVec3) {
    this.greenVec3 = greenVec3;
    setFloatVec3(greenLocation, this.greenVec3);
  }

  public void setBlue(float[] blueVec3) {
    this.blueVec3 = blueVec3;
    setFloatVec3(blueLocation, this.blueVec3);
  }

  public void setGray(float[] grayVec3) {
    this.grayVec3 = grayVec3;
    setFloatVec3(grayLocation, this.grayVec3);
  }
}
