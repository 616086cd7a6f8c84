/*
 * Immutable value holder for a document's url, content type and file name. The constructor rejects
 * a null url, while the other two fields may be null. Equality, hashing and the string form are
 * all built from the three fields, and equals accepts any Routing.DocumentExtras by reading its
 * accessors.
 */
package com.renlabex.families.android.utility;

abstract class $AutoValue_Routing_DocumentExtras extends Routing.DocumentExtras {

  private final String url;

  private final String contentType;

  private final String fileName;

  $AutoValue_Routing_DocumentExtras(
      String url,
      String contentType,
      String fileName) {
    // url is the only required field, so equals and hashCode can call its methods directly without
    // a null check.
    if (url == null) {
      throw new NullPointerException("Null url");
    }
    this.url = url;
    this.contentType = contentType;
    this.fileName = fileName;
  }

  @Override
  String url() {
    return url;
  }

  @Override
  String contentType() {
    return contentType;
  }

  @Override
  String fileName() {
    return fileName;
  }

  @Override
  public String toString() {
    return "DocumentExtras{"
         + "url=" + url + ", "
         + "contentType=" + contentType + ", "
         + "fileName=" + fileName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Routing.DocumentExtras) {
      Routing.DocumentExtras that = (Routing.DocumentExtras) o;
      // A null contentType or fileName counts as equal only when the other object's matching
      // accessor also returns null.
      return this.url.equals(that.url())
          && (this.contentType == null ? that.contentType() == null : this.contentType.equals(that.contentType()))
          && (this.fileName == null ? that.fileName() == null : this.fileName.equals(that.fileName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.url.hashCode();
    h *= 1000003;
    // A null field contributes 0 here, so two instances that are null in the same fields still
    // hash alike.
    h ^= (contentType == null) ? 0 : this.contentType.hashCode();
    h *= 1000003;
    h ^= (fileName == null) ? 0 : this.fileName.hashCode();
    return h;
  }

}
