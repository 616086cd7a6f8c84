/*
 * Holds the placement and style state shared by the editor entities: id, color, opacity, position,
 * scale, control width and rotation. Subclasses pass it on through the prototype constructor and
 * add their own data. Identity rests only on the id and the runtime class, so moving or recoloring
 * an entity leaves equals and hashCode unchanged, and toMeta flattens part of the state into
 * strings for export.
 */
package com.renlabex.families.android.eccehomo.model.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class Entity implements Serializable {

  private final String id;
  private int color;
  private float alpha;
  private boolean newEntity;
  private float x;
  private float y;
  private float scale;
  private float controlWidth;
  private float rotation;

  /**
   * New entities start opaque, unscaled, unrotated, at x and y of 0.5, and with controlWidth NaN
   * until a width is set.
   */
  protected Entity(String id, int color) {
    this.id = id;
    this.newEntity = true;
    this.color = color;
    this.alpha = 1;
    this.scale = 1;
    this.x = 0.5F;
    this.y = 0.5F;
    this.controlWidth = Float.NaN;
    this.rotation = 0;
  }

  protected Entity(Entity prototype) {
    id = prototype.id;
    newEntity = prototype.newEntity;
    color = prototype.color;
    alpha = prototype.alpha;
    scale = prototype.scale;
    x = prototype.x;
    y = prototype.y;
    controlWidth = prototype.controlWidth;
    rotation = prototype.rotation;
  }

  public String getId() {
    return id;
  }

  public int getColor() {
    return color;
  }

  public float getAlpha() {
    return alpha;
  }

  public boolean isNewEntity() {
    return newEntity;
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }

  public float getScale() {
    return scale;
  }

  public float getControlWidth() {
    return controlWidth;
  }

  public float getRotation() {
    return rotation;
  }

  public void setColor(int color) {
    this.color = color;
  }

  public void setAlpha(float alpha) {
    this.alpha = alpha;
  }

  public void setNewEntity(boolean newEntity) {
    this.newEntity = newEntity;
  }

  public void setX(float x) {
    this.x = x;
  }

  public void setY(float y) {
    this.y = y;
  }
  
  public void setScale(float scale) {
    this.scale = scale;
  }

  public void setControlWidth(float controlWidth) {
    this.controlWidth = controlWidth;
  }

  public void setRotation(float rotation) {
    this.rotation = rotation;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // Comparing runtime classes means a TextEntity and an ArtworkEntity sharing an id are still
    // unequal.
    if (other == null || getClass() != other.getClass()) {
      return false;
    }

    Entity entity = (Entity) other;

    return getId().equals(entity.getId());
  }

  @Override
  public int hashCode() {
    return getId().hashCode();
  }

  @Override
  public String toString() {
    return "Entity{" +
        "id='" + id +
        "', color=" + color +
        ", newEntity=" + newEntity +
        ", x=" + x +
        ", y=" + y +
        ", scale=" + scale +
        ", controlWidth=" + controlWidth +
        ", rotation=" + rotation +
        '}';
  }

  /**
   * Scale, controlWidth and newEntity are not exported.
   */
  public Map<String, Object> toMeta() {
    Map<String, Object> map = new HashMap<>();

    // Locale.US keeps a dot as the decimal separator, so an alpha of 0.5 gives "0.50".
    map.put("opacity", String.format(Locale.US, "%.2f", alpha));
    // Masking drops the alpha byte, so 0xFFFFFFFF is written as "#FFFFFF".
    map.put("color", String.format(Locale.US, "#%06X", 0xFFFFFF & color));
    map.put("rotation", String.format(Locale.US, "%.2f", rotation));
    map.put("x", String.format(Locale.US, "%.2f", x));
    map.put("y", String.format(Locale.US, "%.2f", y));
    
    return map;
  }
}
