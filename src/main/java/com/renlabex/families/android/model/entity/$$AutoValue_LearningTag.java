/*
 * Represents a tag with a required id plus an optional name and description, held as an immutable
 * value. The constructor, setId and build each refuse a missing id, so every instance carries one,
 * while name and description may be null. equals, hashCode and toString cover all three
 * properties, and the nested Builder passes them to AutoValue_LearningTag.
 */
package com.renlabex.families.android.model.entity;

abstract class $$AutoValue_LearningTag extends LearningTag {

  private final String id;
  private final String name;
  private final String description;

  $$AutoValue_LearningTag(
      String id,
      String name,
      String description) {
    // Guarantees a non-null id, which equals and hashCode depend on when they call id methods
    // without a guard.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.name = name;
    this.description = description;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String description() {
    return description;
  }

  @Override
  public String toString() {
    return "LearningTag{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "description=" + description
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LearningTag) {
      LearningTag that = (LearningTag) o;
      // Two tags with the same id but different names or descriptions are not equal, because all
      // three properties must match.
      return this.id.equals(that.id())
           && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
           && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= (this.name == null) ? 0 : this.name.hashCode();
    h *= 1000003;
    h ^= (this.description == null) ? 0 : this.description.hashCode();
    return h;
  }

  static class Builder extends LearningTag.Builder {
    private String id;
    private String name;
    private String description;
    Builder() {
    }
    @Override
    public LearningTag.Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public LearningTag.Builder setName(String name) {
      this.name = name;
      return this;
    }
    @Override
    public LearningTag.Builder setDescription(String description) {
      this.description = description;
      return this;
    }
    @Override
    public LearningTag build() {
      // Collects the names of unset required properties; a builder on which setId was never called
      // fails with "Missing required properties: id".
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      LearningTag result = new AutoValue_LearningTag(
          this.id,
          this.name,
          this.description);
      return result;
    }
  }

}
