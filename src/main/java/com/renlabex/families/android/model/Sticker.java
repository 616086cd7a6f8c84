/*
 * Mutable model of a sticker that converts to and from its entity form and compares by value. The
 * entity constructor and asEntity copy the same five fields in each direction, and equals and
 * hashCode both cover all five.
 */
package com.renlabex.families.android.model;

public class Sticker extends Model {

  public String id;
  public String collectionName;
  public String label;
  public String iconUrl;
  public String iconThumbUrl;

  public Sticker() {
  }

  public Sticker(com.renlabex.families.android.model.entity.Sticker entity) {
    this.id = entity.id();
    this.collectionName = entity.collectionName();
    this.label = entity.label();
    this.iconUrl = entity.iconUrl();
    this.iconThumbUrl = entity.iconThumbUrl();
  }

  public com.renlabex.families.android.model.entity.Sticker asEntity() {
    return com.renlabex.families.android.model.entity.Sticker.builder()
        .setId(id)
        .setCollectionName(collectionName)
        .setLabel(label)
        .setIconUrl(iconUrl)
        .setIconThumbUrl(iconThumbUrl)
        .build();
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    // Using getClass rather than instanceof means a subclass instance never equals a plain
    // Sticker.
    if (o == null || getClass() != o.getClass()) return false;

    Sticker sticker = (Sticker) o;

    // Each field is compared null-safely: both null matches, one null does not.
    if (id != null ? !id.equals(sticker.id) : sticker.id != null) return false;
    if (collectionName != null ? !collectionName.equals(sticker.collectionName)
        : sticker.collectionName != null) {
      return false;
    }
    if (label != null ? !label.equals(sticker.label) : sticker.label != null) return false;
    if (iconUrl != null ? !iconUrl.equals(sticker.iconUrl) : sticker.iconUrl != null) return false;
    return iconThumbUrl != null ? iconThumbUrl.equals(sticker.iconThumbUrl)
        : sticker.iconThumbUrl == null;
  }

  @Override public int hashCode() {
    // Fields fold in the same order as equals, with null as 0; a sticker whose fields are all null
    // hashes to 0.
    int result = id != null ? id.hashCode() : 0;
    result = 31 * result + (collectionName != null ? collectionName.hashCode() : 0);
    result = 31 * result + (label != null ? label.hashCode() : 0);
    result = 31 * result + (iconUrl != null ? iconUrl.hashCode() : 0);
    result = 31 * result + (iconThumbUrl != null ? iconThumbUrl.hashCode() : 0);
    return result;
  }
}
