/*
 * Models a text entity with a fixed font and editable text, width and text size on top of the
 * shared entity state. Width and text size stay NaN until set, and toMeta adds the text and the
 * font's name to the base export.
 */
package com.renlabex.families.android.eccehomo.model.entity;

import com.renlabex.families.android.eccehomo.model.text.Font;

import java.io.Serializable;
import java.util.Map;

public final class TextEntity extends Entity implements Serializable, Cloneable {

  private final Font font;
  private String text;
  private float width;
  private float textSize;

  public TextEntity(String id, int color, Font font, String text) {
    super(id, color);
    this.font = font;
    this.text = text;
    this.width = Float.NaN;
    this.textSize = Float.NaN;
  }

  public Font getFont() {
    return font;
  }

  public String getText() {
    return text;
  }

  public float getWidth() {
    return width;
  }

  public float getTextSize() {
    return textSize;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setWidth(float width) {
    this.width = width;
  }

  public void setTextSize(float textSize) {
    this.textSize = textSize;
  }

  @Override
  public String toString() {
    return "TextEntity{" +
        "font=" + font +
        ", text='" + text + '\'' +
        ", width=" + width +
        ", textSize=" + textSize +
        ", super=" + super.toString() +
        '}';
  }

  /**
   * Implementing Cloneable lets Object.clone succeed, so the catch only wraps the checked
   * exception; fields are copied by reference.
   */
  @SuppressWarnings("CloneDoesntCallSuperClone")
  @Override
  public TextEntity clone() {
    try {
      return (TextEntity) super.clone();
    }
    catch (CloneNotSupportedException e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  public Map<String, Object> toMeta() {
    Map<String, Object> map = super.toMeta();

    map.put("type", "text");
    map.put("typeface", font.name);
    map.put("text", text);

    return map;
  }
}
