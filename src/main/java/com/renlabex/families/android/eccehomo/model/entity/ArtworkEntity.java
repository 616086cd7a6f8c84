/*
 * Models artwork placed in the editor, identified by a Uri, plus a Serializable snapshot that
 * keeps the Uri as its string form. Round trip: build a SerializableArtworkEntity from an entity,
 * then rebuild with the second constructor, which copies the shared entity state and reparses the
 * string.
 */
package com.renlabex.families.android.eccehomo.model.entity;

import android.net.Uri;

import java.io.Serializable;
import java.util.Map;

public final class ArtworkEntity extends Entity implements Cloneable {

  public final Uri uri;

  public ArtworkEntity(String id, int color, Uri uri) {
    super(id, color);
    // Unlike the base defaults, artwork starts marked as not new.
    this.setNewEntity(false);
    this.setScale(0.75F); // Overridden: not 1.
    this.uri = uri;
  }

  public ArtworkEntity(SerializableArtworkEntity artworkEntity) {
    // newEntity and scale come from the snapshot here rather than being reset as in the other
    // constructor.
    super(artworkEntity);
    uri = Uri.parse(artworkEntity.uriString);
  }

  public String name() {
    // For a Uri ending in /rose.png this gives "rose.png".
    return uri.getLastPathSegment();
  }

  @Override
  public String toString() {
    return "ArtworkEntity{" +
        "uri=" + uri +
        ", super=" + super.toString() +
        '}';
  }

  @SuppressWarnings("CloneDoesntCallSuperClone")
  @Override
  public ArtworkEntity clone() {
    try {
      return (ArtworkEntity) super.clone();
    }
    catch (CloneNotSupportedException e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  public Map<String, Object> toMeta() {
    Map<String, Object> map = super.toMeta();
    
    map.put("type", "art");
    map.put("name", uri.getLastPathSegment());
    
    return map;
  }

  public static final class SerializableArtworkEntity extends Entity implements Serializable {

    public final String uriString;

    public SerializableArtworkEntity(ArtworkEntity artworkEntity) {
      super(artworkEntity);
      uriString = artworkEntity.uri.toString();
    }

    @Override
    public String toString() {
      return "SerializableArtworkEntity{" +
          "uri=" + uriString +
          ", super=" + super.toString() +
          '}';
    }
  }
}
