/*
 * Holds three Date values, for moments, education activity and channels, as an immutable value
 * whose equality, hash and text form use all three. The nested Builder accepts them in any order
 * through chained setters, and build passes them to AutoValue_LatestActivity with no checks, so
 * any of them may be null.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

abstract class $$AutoValue_LatestActivity extends LatestActivity {

  /**
   * The Date fields keep the references they were given. Date is mutable, so changing such a Date
   * afterwards changes what the accessors return and the results of equals and hashCode.
   */
  private final Date moments;
  private final Date educationActivity;
  private final Date channels;

  $$AutoValue_LatestActivity(
      Date moments,
      Date educationActivity,
      Date channels) {
    this.moments = moments;
    this.educationActivity = educationActivity;
    this.channels = channels;
  }

  @Override
  public Date moments() {
    return moments;
  }

  /**
   * The Gson annotation records education_activity as the serialized key for this property;
   * moments and channels carry no such annotation.
   */
  @SerializedName("education_activity")
  @Override
  public Date educationActivity() {
    return educationActivity;
  }

  @Override
  public Date channels() {
    return channels;
  }

  @Override
  public String toString() {
    return "LatestActivity{"
        + "moments=" + moments + ", "
        + "educationActivity=" + educationActivity + ", "
        + "channels=" + channels
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LatestActivity) {
      LatestActivity that = (LatestActivity) o;
      // Date.equals compares the millisecond instants, so two distinct Date objects for the same
      // moment count as equal here; null matches only null.
      return ((this.moments == null) ? (that.moments() == null) : this.moments.equals(that.moments()))
           && ((this.educationActivity == null) ? (that.educationActivity() == null) : this.educationActivity.equals(that.educationActivity()))
           && ((this.channels == null) ? (that.channels() == null) : this.channels.equals(that.channels()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (this.moments == null) ? 0 : this.moments.hashCode();
    h *= 1000003;
    h ^= (this.educationActivity == null) ? 0 : this.educationActivity.hashCode();
    h *= 1000003;
    h ^= (this.channels == null) ? 0 : this.channels.hashCode();
    return h;
  }

  static class Builder extends LatestActivity.Builder {
    private Date moments;
    private Date educationActivity;
    private Date channels;
    Builder() {
    }
    @Override
    public LatestActivity.Builder setChannels(Date channels) {
      this.channels = channels;
      return this;
    }
    @Override
    public LatestActivity.Builder setEducationActivity(Date educationActivity) {
      this.educationActivity = educationActivity;
      return this;
    }
    @Override
    public LatestActivity.Builder setMoments(Date moments) {
      this.moments = moments;
      return this;
    }
    @Override
    public LatestActivity build() {
      LatestActivity result = new AutoValue_LatestActivity(
          this.moments,
          this.educationActivity,
          this.channels);
      return result;
    }
  }

}
