/*
 * Immutable pair of a label and a key for a notification frequency, both optional, compared and
 * hashed null-safely. They are built through a Builder that performs no checks. Both fields take
 * part in equality, so two frequencies with the same key but different labels are not equal.
 */
package com.renlabex.families.android.model.entity;

abstract class $$AutoValue_NotificationsFrequency extends NotificationsFrequency {

  private final String label;
  private final String key;

  $$AutoValue_NotificationsFrequency(String label, String key) {
    this.label = label;
    this.key = key;
  }

  @Override
  public String label() {
    return label;
  }

  @Override
  public String key() {
    return key;
  }

  @Override
  public String toString() {
    return "NotificationsFrequency{"
        + "label=" + label + ", "
        + "key=" + key
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NotificationsFrequency) {
      NotificationsFrequency that = (NotificationsFrequency) o;
      // Each field matches when both values are null or both are equal.
      return ((this.label == null) ? (that.label() == null) : this.label.equals(that.label()))
           && ((this.key == null) ? (that.key() == null) : this.key.equals(that.key()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (label == null) ? 0 : this.label.hashCode();
    h *= 1000003;
    // The hash is ((1000003 XOR labelHash) * 1000003) XOR keyHash, with a null field counting as
    // 0.
    h ^= (key == null) ? 0 : this.key.hashCode();
    return h;
  }

  static class Builder extends NotificationsFrequency.Builder {
    private String label;
    private String key;
    @Override
    public NotificationsFrequency.Builder setLabel(String label) {
      this.label = label;
      return this;
    }
    @Override
    public NotificationsFrequency.Builder setKey(String key) {
      this.key = key;
      return this;
    }
    @Override
    public NotificationsFrequency build() {
      // There are no required properties, so build succeeds with nothing set and gives a null
      // label and key.
      return new AutoValue_NotificationsFrequency(
          this.label,
          this.key);
    }
  }

}
