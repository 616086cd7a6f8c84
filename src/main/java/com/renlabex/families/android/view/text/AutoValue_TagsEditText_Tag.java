/*
 * Immutable Tag value with a non-null id and label, compared, hashed and parcelled by both fields.
 */
package com.renlabex.families.android.view.text;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_TagsEditText_Tag extends TagsEditText.Tag {

  /**
   * Rebuilds a tag from a parcel; the constructor's null checks still apply, so a parcel holding a
   * null string throws.
   */
  public static final Parcelable.Creator<AutoValue_TagsEditText_Tag> CREATOR = new Parcelable.Creator<AutoValue_TagsEditText_Tag>() {
    @Override
    public AutoValue_TagsEditText_Tag createFromParcel(Parcel in) {
      // Read in the order writeToParcel writes them: id, then label.
      return new AutoValue_TagsEditText_Tag(
          in.readString(),
          in.readString());
    }

    @Override
    public AutoValue_TagsEditText_Tag[] newArray(int size) {
      return new AutoValue_TagsEditText_Tag[size];
    }
  };

  private final String id;
  private final String label;

  AutoValue_TagsEditText_Tag(
      String id,
      String label) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (label == null) {
      throw new NullPointerException("Null label");
    }
    this.label = label;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String label() {
    return label;
  }

  @Override
  public String toString() {
    return "Tag{"
        + "id=" + id + ", "
        + "label=" + label
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Tag implementation and compares through its accessors, so equality does not
    // depend on the concrete class.
    if (o instanceof TagsEditText.Tag) {
      TagsEditText.Tag that = (TagsEditText.Tag) o;
      return (this.id.equals(that.id()))
           && (this.label.equals(that.label()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Mixes the fields in order with the multiplier 1000003, so swapping id and label generally
    // changes the hash.
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.label.hashCode();
    return h;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Both strings are non-null by construction, so the reader always finds two strings.
    dest.writeString(id());
    dest.writeString(label());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
