/*
 * Holds a title, a count and a boolean value as an immutable value, with equality, hash and text
 * form taken from all three. The primitive count and value must be set on the nested Builder
 * before build, while title may stay null.
 */
package com.renlabex.families.android.model.entity;

abstract class $$AutoValue_Likes extends Likes {

  private final String title;
  private final int count;
  private final boolean value;

  $$AutoValue_Likes(
      String title,
      int count,
      boolean value) {
    this.title = title;
    this.count = count;
    this.value = value;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public int count() {
    return count;
  }

  @Override
  public boolean value() {
    return value;
  }

  @Override
  public String toString() {
    return "Likes{"
        + "title=" + title + ", "
        + "count=" + count + ", "
        + "value=" + value
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Likes) {
      Likes that = (Likes) o;
      return ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
           && this.count == that.count()
           && this.value == that.value();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (this.title == null) ? 0 : this.title.hashCode();
    h *= 1000003;
    // The int count enters the hash unchanged, so negative counts are mixed in as they are.
    h ^= this.count;
    h *= 1000003;
    // The constants 1231 and 1237 are the ones Boolean.hashCode uses for true and false.
    h ^= this.value ? 1231 : 1237;
    return h;
  }

  static class Builder extends Likes.Builder {
    private String title;
    /**
     * Boxed here, unlike the primitive fields above, so that null can mean "never set"; build
     * checks for that.
     */
    private Integer count;
    private Boolean value;
    Builder() {
    }
    @Override
    public Likes.Builder setTitle(String title) {
      this.title = title;
      return this;
    }
    @Override
    public Likes.Builder setCount(int count) {
      this.count = count;
      return this;
    }
    @Override
    public Likes.Builder setValue(boolean value) {
      this.value = value;
      return this;
    }
    @Override
    public Likes build() {
      // Appends the name of each unset required property; with neither setCount nor setValue
      // called, the message reads "Missing required properties: count value".
      String missing = "";
      if (this.count == null) {
        missing += " count";
      }
      if (this.value == null) {
        missing += " value";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      Likes result = new AutoValue_Likes(
          this.title,
          this.count,
          this.value);
      return result;
    }
  }

}
