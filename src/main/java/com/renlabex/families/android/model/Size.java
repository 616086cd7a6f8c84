package com.renlabex.families.android.model;

/**
 * Width and height in pixels.
 */
public final class Size extends Model {
  private final int width;
  private final int height;

  public Size(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  /**
   * True when either side is zero or less.
   */
  public boolean isEmpty() {
    return width <= 0 || height <= 0;
  }

  /**
   * The largest size of the same aspect ratio that holds at most the given number of megapixels;
   * a size that already fits is returned as is.
   */
  public Size downsizeToMegapixels(int megapixels) {
    final double pixels = (double) width * height;
    final double maxPixels = megapixels * 1_000_000d;
    if (pixels <= maxPixels) {
      return this;
    }
    final double scale = Math.sqrt(maxPixels / pixels);
    return new Size((int) Math.floor(width * scale), (int) Math.floor(height * scale));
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

  @Override public String toString() {
    return "Size{" + width + "x" + height + "}";
  }
}
