/*
 * Immutable value holding one required Moment, with value-based equals, hashCode and toString plus
 * a Builder. Both the constructor and Builder.setMoment reject a null moment, so the accessor and
 * the equality methods can dereference it without a null check.
 */
package com.renlabex.families.android.model.entity;

abstract class $$AutoValue_MomentResponse extends MomentResponse {

  private final Moment moment;

  $$AutoValue_MomentResponse(Moment moment) {
    if (moment == null) {
      throw new NullPointerException("Null moment");
    }
    this.moment = moment;
  }

  @Override
  public Moment moment() {
    return moment;
  }

  @Override
  public String toString() {
    return "MomentResponse{"
        + "moment=" + moment
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MomentResponse) {
      MomentResponse that = (MomentResponse) o;
      // Compares against any MomentResponse through its accessor, so an instance of another
      // implementation with an equal moment also counts as equal.
      return (this.moment.equals(that.moment()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // With one field the hash is 1000003 XOR moment.hashCode(); a moment hashing to 0 gives
    // 1000003.
    h *= 1000003;
    h ^= this.moment.hashCode();
    return h;
  }

  static class Builder extends MomentResponse.Builder {
    private Moment moment;
    @Override
    public MomentResponse.Builder setMoment(Moment moment) {
      if (moment == null) {
        throw new NullPointerException("Null moment");
      }
      this.moment = moment;
      return this;
    }
    @Override
    public MomentResponse build() {
      // setMoment already throws on null, so this only reports a moment that was never set.
      String missing = "";
      if (this.moment == null) {
        missing += " moment";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MomentResponse(
          this.moment);
    }
  }

}
