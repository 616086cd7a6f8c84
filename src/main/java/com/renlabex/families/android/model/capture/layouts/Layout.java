/*
 * Describes one collage layout from the layouts JSON, which Layouts parses into a response whose
 * list of Layout objects it replays to subscribers. The nested Size and Position have value
 * equality. That lets Layout's equals and hashCode compare the output size and the positions list
 * element by element. equals and hashCode call methods on all four fields, so each of them must be
 * set.
 */
package com.renlabex.families.android.model.capture.layouts;

import com.renlabex.families.android.model.Model;

import java.util.List;

/**
 * A collage layout: an output size in pixels and, for each photo, the rectangle it fills in that output.
 * iconName names the drawable shown in the layouts menu.
 */
public final class Layout extends Model {

  public final String name;
  public final String iconName;
  public final Size size;
  public final List<Position> positions;

  public Layout(String name, String iconName, Size size, List<Position> positions) {
    this.name = name;
    this.iconName = iconName;
    this.size = size;
    this.positions = positions;
  }

  /**
   * A separate type from the model package's Size: a plain pair of output pixels with value
   * equality and no scaling or emptiness checks.
   */
  public static final class Size extends Model {
    public final int width;
    public final int height;

    public Size(int width, int height) {
      this.width = width;
      this.height = height;
    }

    @Override public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      Size size = (Size) o;
      return width == size.width && height == size.height;
    }

    @Override public int hashCode() {
      return 31 * width + height;
    }
  }

  /**
   * Edges in output pixels; right and bottom are exclusive.
   */
  public static final class Position extends Model {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    /**
     * Width is right minus left: in a 1080 by 1080 output, Position(0, 0, 540, 1080) fills the
     * left half, 540 pixels wide.
     */
    public Position(int left, int top, int right, int bottom) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
    }

    @Override public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      Position that = (Position) o;
      return left == that.left && top == that.top && right == that.right && bottom == that.bottom;
    }

    @Override public int hashCode() {
      return ((31 * left + top) * 31 + right) * 31 + bottom;
    }

    @Override public String toString() {
      return "Position{left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + '}';
    }
  }

  /**
   * Equality and hash follow every field, so the same layout read twice is equal.
   */
  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    Layout layout = (Layout) o;
    // Positions are compared in order, so the same rectangles listed in another order make a
    // different layout.
    return name.equals(layout.name) && iconName.equals(layout.iconName) && size.equals(layout.size)
        && positions.equals(layout.positions);
  }

  @Override public int hashCode() {
    int result = name.hashCode();
    result = 31 * result + iconName.hashCode();
    result = 31 * result + size.hashCode();
    result = 31 * result + positions.hashCode();
    return result;
  }

  @Override public String toString() {
    return "Layout{name='" + name + '\'' + ", iconName='" + iconName + '\'' + ", positions=" + positions + '}';
  }
}
