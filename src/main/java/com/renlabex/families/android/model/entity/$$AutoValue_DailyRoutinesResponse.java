/*
 * Holds one page of daily routines together with a next-page token as an immutable value, and both
 * parts may be null. equals and hashCode compare the list element by element and the token by
 * String.equals.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $$AutoValue_DailyRoutinesResponse extends DailyRoutinesResponse {

  private final List<DailyRoutine> dailyRoutines;
  private final String nextPageToken;

  $$AutoValue_DailyRoutinesResponse(
      List<DailyRoutine> dailyRoutines,
      String nextPageToken) {
    this.dailyRoutines = dailyRoutines;
    this.nextPageToken = nextPageToken;
  }

  /**
   * The JSON keys are daily_routines and next_page_token.
   */
  @SerializedName("daily_routines")
  @Override
  public List<DailyRoutine> dailyRoutines() {
    return dailyRoutines;
  }

  @SerializedName("next_page_token")
  @Override
  public String nextPageToken() {
    return nextPageToken;
  }

  @Override
  public String toString() {
    return "DailyRoutinesResponse{"
        + "dailyRoutines=" + dailyRoutines + ", "
        + "nextPageToken=" + nextPageToken
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DailyRoutinesResponse) {
      DailyRoutinesResponse that = (DailyRoutinesResponse) o;
      // A null list matches only a null list, and an empty list differs from null.
      return ((this.dailyRoutines == null) ? (that.dailyRoutines() == null) : this.dailyRoutines.equals(that.dailyRoutines()))
           && ((this.nextPageToken == null) ? (that.nextPageToken() == null) : this.nextPageToken.equals(that.nextPageToken()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Two rounds of multiplying by 1000003 and then XORing. An empty list hashes to 1, while a
    // null list adds 0, so the two usually produce different results.
    int h = 1;
    h *= 1000003;
    h ^= (this.dailyRoutines == null) ? 0 : this.dailyRoutines.hashCode();
    h *= 1000003;
    h ^= (this.nextPageToken == null) ? 0 : this.nextPageToken.hashCode();
    return h;
  }

}
