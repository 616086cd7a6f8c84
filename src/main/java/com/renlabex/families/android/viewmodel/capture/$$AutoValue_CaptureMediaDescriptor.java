package com.renlabex.families.android.viewmodel.capture;

/**
 * Value class over the single id. A null id is rejected, so equals and hashCode never meet null.
 */
abstract class $$AutoValue_CaptureMediaDescriptor extends CaptureMediaDescriptor {
  private final String id;

  $$AutoValue_CaptureMediaDescriptor(
      String id) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String toString() {
    return "CaptureMediaDescriptor{"
        + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CaptureMediaDescriptor) {
      CaptureMediaDescriptor that = (CaptureMediaDescriptor) o;
      return (this.id.equals(that.id()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    return h;
  }

}
