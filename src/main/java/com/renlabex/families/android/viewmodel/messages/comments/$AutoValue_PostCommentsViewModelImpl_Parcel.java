/*
 * Immutable value holder for the five fields of PostCommentsViewModelImpl.Parcel. It rejects null
 * for the three strings but allows a null Boolean, so the scroll flag has three states. Equality,
 * hashing and the string form all go by field values, and the concrete subclass adds the Android
 * parcel encoding on top.
 */
package com.renlabex.families.android.viewmodel.messages.comments;

abstract class $AutoValue_PostCommentsViewModelImpl_Parcel extends PostCommentsViewModelImpl.Parcel {

  private final String channelId;

  private final String itemId;

  private final String createResponse;

  private final Boolean pendingScrollToComments;

  private final boolean pendingStartCommenting;

  /**
   * channelId, itemId and createResponse must be non-null, or a NullPointerException names the
   * field; pendingScrollToComments may be null, which differs from false in both equals and the
   * parcel encoding.
   */
  $AutoValue_PostCommentsViewModelImpl_Parcel(
      String channelId,
      String itemId,
      String createResponse,
      Boolean pendingScrollToComments,
      boolean pendingStartCommenting) {
    if (channelId == null) {
      throw new NullPointerException("Null channelId");
    }
    this.channelId = channelId;
    if (itemId == null) {
      throw new NullPointerException("Null itemId");
    }
    this.itemId = itemId;
    if (createResponse == null) {
      throw new NullPointerException("Null createResponse");
    }
    this.createResponse = createResponse;
    this.pendingScrollToComments = pendingScrollToComments;
    this.pendingStartCommenting = pendingStartCommenting;
  }

  @Override
  String channelId() {
    return channelId;
  }

  @Override
  String itemId() {
    return itemId;
  }

  @Override
  String createResponse() {
    return createResponse;
  }

  @Override
  Boolean pendingScrollToComments() {
    return pendingScrollToComments;
  }

  @Override
  boolean pendingStartCommenting() {
    return pendingStartCommenting;
  }

  @Override
  public String toString() {
    return "Parcel{"
        + "channelId=" + channelId + ", "
        + "itemId=" + itemId + ", "
        + "createResponse=" + createResponse + ", "
        + "pendingScrollToComments=" + pendingScrollToComments + ", "
        + "pendingStartCommenting=" + pendingStartCommenting
        + "}";
  }

  /**
   * Matches any PostCommentsViewModelImpl.Parcel through its accessors, not only this class; a
   * null scroll flag equals only another null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PostCommentsViewModelImpl.Parcel) {
      PostCommentsViewModelImpl.Parcel that = (PostCommentsViewModelImpl.Parcel) o;
      return (this.channelId.equals(that.channelId()))
           && (this.itemId.equals(that.itemId()))
           && (this.createResponse.equals(that.createResponse()))
           && ((this.pendingScrollToComments == null) ? (that.pendingScrollToComments() == null) : this.pendingScrollToComments.equals(that.pendingScrollToComments()))
           && (this.pendingStartCommenting == that.pendingStartCommenting());
    }
    return false;
  }

  /**
   * Each step multiplies by 1000003 and then XORs in one field, so the result agrees with equals.
   * A null Boolean adds 0, and the primitive flag adds 1231 or 1237, the same values
   * Boolean.hashCode uses.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= channelId.hashCode();
    h *= 1000003;
    h ^= itemId.hashCode();
    h *= 1000003;
    h ^= createResponse.hashCode();
    h *= 1000003;
    h ^= (pendingScrollToComments == null) ? 0 : pendingScrollToComments.hashCode();
    h *= 1000003;
    h ^= pendingStartCommenting ? 1231 : 1237;
    return h;
  }

}
