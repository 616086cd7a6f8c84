/*
 * Holds a channel's id, member count and display name as an immutable value, and rejects a null id
 * or display name when it is built. equals and hashCode cover all three values. The nested Builder
 * collects the values one at a time, checks that each was set, and then its build creates the
 * concrete AutoValue_ChannelComposeViewModelImpl_ChannelInfo.
 */
package com.renlabex.families.android.viewmodel.messages.compose;

abstract class $$AutoValue_ChannelComposeViewModelImpl_ChannelInfo extends ChannelComposeViewModelImpl.ChannelInfo {

  private final String id;
  private final int usersCount;
  private final String displayName;

  /**
   * Both strings are checked before they are assigned, so a finished instance never holds null.
   * usersCount is a primitive and accepts any int, including zero or a negative number.
   */
  $$AutoValue_ChannelComposeViewModelImpl_ChannelInfo(
      String id,
      int usersCount,
      String displayName) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.usersCount = usersCount;
    if (displayName == null) {
      throw new NullPointerException("Null displayName");
    }
    this.displayName = displayName;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public int usersCount() {
    return usersCount;
  }

  @Override
  public String displayName() {
    return displayName;
  }

  @Override
  public String toString() {
    return "ChannelInfo{"
        + "id=" + id + ", "
        + "usersCount=" + usersCount + ", "
        + "displayName=" + displayName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any ChannelInfo through its accessors, not only this class, so another subtype
    // holding the same three values compares equal.
    if (o instanceof ChannelComposeViewModelImpl.ChannelInfo) {
      ChannelComposeViewModelImpl.ChannelInfo that = (ChannelComposeViewModelImpl.ChannelInfo) o;
      return (this.id.equals(that.id()))
           && (this.usersCount == that.usersCount())
           && (this.displayName.equals(that.displayName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For each value in field order, multiplies by 1000003 and then XORs the value in, letting int
    // overflow wrap. Equal values pass through identical steps, so equal instances get equal
    // hashes.
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= usersCount;
    h *= 1000003;
    h ^= displayName.hashCode();
    return h;
  }

  static class Builder extends ChannelComposeViewModelImpl.ChannelInfo.Builder {
    private String id;
    /**
     * Boxed so that null can mean the count was never set, which build then reports as missing.
     */
    private Integer usersCount;
    private String displayName;
    @Override
    public ChannelComposeViewModelImpl.ChannelInfo.Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public ChannelComposeViewModelImpl.ChannelInfo.Builder setUsersCount(int usersCount) {
      this.usersCount = usersCount;
      return this;
    }
    @Override
    public ChannelComposeViewModelImpl.ChannelInfo.Builder setDisplayName(String displayName) {
      if (displayName == null) {
        throw new NullPointerException("Null displayName");
      }
      this.displayName = displayName;
      return this;
    }
    @Override
    public ChannelComposeViewModelImpl.ChannelInfo build() {
      // Collects the name of every unset property before failing, so a builder with only setId
      // called throws "Missing required properties: usersCount displayName".
      String missing = "";
      if (id == null) {
        missing += " id";
      }
      if (usersCount == null) {
        missing += " usersCount";
      }
      if (displayName == null) {
        missing += " displayName";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ChannelComposeViewModelImpl_ChannelInfo(
          this.id,
          this.usersCount,
          this.displayName);
    }
  }

}
